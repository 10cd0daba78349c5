package com.tencent.assistant.component;

import android.view.MotionEvent;

/**
 * One gesture a TouchAnalizer looks for. analizeTouchEvent returns 0 while the gesture may still
 * happen, 1 when it can no longer happen, 2 when it has happened, 3 when the analizer took the
 * event.
 */
public abstract class TouchBehavior {

    public static final int RESULT_UNDECIDED = 0;
    public static final int RESULT_FAILED = 1;
    public static final int RESULT_DONE = 2;
    public static final int RESULT_HANDLED = 3;

    protected TouchAnalizer analizer;
    protected TouchAnalizer.BehaviorType behaviorType;

    public TouchBehavior(TouchAnalizer analizer) {
        this.analizer = analizer;
    }

    public TouchAnalizer.BehaviorType getBehaviorType() {
        return behaviorType;
    }

    public abstract int analizeTouchEvent(MotionEvent event);
}
