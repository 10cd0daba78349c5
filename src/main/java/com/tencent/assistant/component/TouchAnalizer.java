package com.tencent.assistant.component;

import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.List;
import java.util.Map;

/**
 * Reads touch events as gestures (a single click, a drag) and tells the listener set for each
 * gesture. A gesture that can no longer happen in the current touch is paused until the next
 * finger down.
 */
public class TouchAnalizer {

    public enum BehaviorType {
        SINGLE_CLICK,
        DRAG,
        SINGLE_DRAG
    }

    private final List<TouchBehavior> behaviors = new ArrayList<TouchBehavior>();
    private final Map<BehaviorType, TouchBehaviorListener> listeners = new EnumMap<BehaviorType, TouchBehaviorListener>(BehaviorType.class);
    private final EnumSet<BehaviorType> paused = EnumSet.noneOf(BehaviorType.class);
    private float lastX;
    private float lastY;

    public TouchAnalizer() {
        behaviors.add(new SingleClickBehavior(this));
        behaviors.add(new DragBehavior(this));
    }

    public void setListener(BehaviorType type, TouchBehaviorListener listener) {
        if (listener == null) {
            listeners.remove(type);
        } else {
            listeners.put(type, listener);
        }
    }

    /**
     * Feeds one event to every gesture still possible; true when a listener took it.
     */
    public boolean analizeTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            paused.clear();
        }
        lastX = event.getX();
        lastY = event.getY();
        boolean handled = false;
        for (TouchBehavior behavior : behaviors) {
            BehaviorType type = behavior.getBehaviorType();
            if (paused.contains(type) || !listeners.containsKey(type)) {
                continue;
            }
            int result = behavior.analizeTouchEvent(event);
            if (result == TouchBehavior.RESULT_FAILED) {
                pauseBehavior(type);
            } else if (result == TouchBehavior.RESULT_DONE) {
                handled |= onBehavior(type, lastX, lastY, 0);
                pauseBehavior(type);
            } else if (result == TouchBehavior.RESULT_HANDLED) {
                handled = true;
            }
        }
        return handled;
    }

    /**
     * Tells the gesture's listener; false when it has none or it declines.
     */
    public boolean onBehavior(BehaviorType type, float x, float y, int state) {
        TouchBehaviorListener listener = listeners.get(type);
        return listener != null && listener.onInvoke(type, x, y, state);
    }

    /**
     * Asked as a gesture may begin: 0 to follow it, 1 (failed) when no one listens for it.
     */
    public int judgeEvent(BehaviorType type, float x, float y, int state) {
        return listeners.containsKey(type) ? TouchBehavior.RESULT_UNDECIDED : TouchBehavior.RESULT_FAILED;
    }

    /**
     * Stops following the gesture until the next finger down.
     */
    public void pauseBehavior(BehaviorType type) {
        paused.add(type);
    }
}
