/*
 * Classifies a touch sequence as a single click: a recorded down followed by an up within a
 * 20-unit radius. analizeTouchEvent returns the analizer's verdict on down. It returns 2 on an up
 * close to the down point, and 1 when the touch moved too far or any other action arrives.
 * Otherwise it returns 0.
 */
package com.tencent.assistant.component;

import android.view.MotionEvent;

public class SingleClickBehavior extends TouchBehavior
{
    private float downX;
    private float downY;

    public SingleClickBehavior(TouchAnalizer analizer)
    {
        super(analizer);
        // -1 marks that no down point is recorded.
        downX = -1.0F;
        downY = -1.0F;
        behaviorType = TouchAnalizer.BehaviorType.SINGLE_CLICK;
    }

    private boolean isTouchMoved(MotionEvent event)
    {
        boolean moved = true;
        // With no recorded down point, or a null event, the touch counts as moved.
        if ((event != null) && (this.downX != -1.0F) && (this.downY != -1.0F))
        {
            float dx = this.downX - event.getX();
            float dy = this.downY - event.getY();
            // Compares the squared distance with 400, a 20-unit radius. Example: down at (10,10)
            // and up at (22,26) gives 144+256=400, so the touch has not moved.
            if (dx * dx + dy * dy <= 400.0F) {
                moved = false;
            }
        }
        return moved;
    }

    @Override
    public int analizeTouchEvent(MotionEvent event)
    {
        int result = 0;
        switch (event.getAction())
        {
            case MotionEvent.ACTION_DOWN:
                this.downX = event.getX();
                this.downY = event.getY();
                if (this.analizer != null) {
                    result = this.analizer.judgeEvent(this.behaviorType, this.downX, this.downY, 0);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (isTouchMoved(event)) {
                    result = 1;
                }
                else {
                    result = 2;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (isTouchMoved(event)) {
                    result = 1;
                }
                break;
            default:
                result = 1;
                break;
        }
        // Any final verdict clears the down point so the next sequence starts fresh.
        if ((result == 1) || (result == 2))
        {
            this.downY = -1.0F;
            this.downX = -1.0F;
        }
        return result;
    }
}
