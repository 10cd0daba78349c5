/*
 * Turns raw touch events into DRAG start, move and end callbacks on the analizer. The reported
 * point is the down position plus the movement summed so far, following one finger or the midpoint
 * of two. Whenever a finger joins or leaves, only the reference point is reset, so the reported
 * point does not jump. analizeTouchEvent returns 3 when the analizer accepted the event and 0
 * otherwise.
 */
package com.tencent.assistant.component;

import android.view.MotionEvent;

public class DragBehavior extends TouchBehavior { 
	
    public static final int DRAG_START    = 0; 
    public static final int DRAG_MOVE    = 1; 
    public static final int DRAG_END    = 2;
    
    private float lastX;
    private float lastY;
	
    private float deltaX;
    private float deltaY;
    
    private float downX;
    private float downY;
    
    // 0: first pointer tracked, 1: second pointer tracked, 2: midpoint of two pointers
    private int pointerState = -1;
    
    public DragBehavior(TouchAnalizer touchAnalizer) {
		super(touchAnalizer);
		this.behaviorType = TouchAnalizer.BehaviorType.DRAG;
	}
	
    @Override
	public int analizeTouchEvent(MotionEvent event) {
		boolean ret = false;
		switch(event.getAction()) {
		case MotionEvent.ACTION_DOWN:
		{
			pointerState = 0;
			deltaX = deltaY = 0;
			downX = lastX = event.getX();
			downY = lastY = event.getY();
			ret = analizer.onBehavior(TouchAnalizer.BehaviorType.DRAG, downX, downY, DRAG_START);
		}
		break;
		case MotionEvent.ACTION_MOVE:
		{
            // Example: a down at (100, 100) followed by a move to (110, 105) reports (110, 105). A
            // second finger at (200, 105) resets lastX to 155 without changing delta, and moving
            // the midpoint to 160 then reports x 115.
            if( pointerState==2) {
            	deltaX += (event.getX() + event.getX(1))/2 - lastX;
            	deltaY += (event.getY() + event.getY(1))/2 - lastY;
            	lastX = (event.getX() + event.getX(1))/2;
            	lastY = (event.getY() + event.getY(1))/2;
            }
            else if (pointerState==0) {
            	deltaX += event.getX() - lastX;
            	deltaY += event.getY() - lastY;
            	lastX = event.getX();
            	lastY = event.getY();
            }
            else if (pointerState==1) {
            	deltaX += event.getX() - lastX;
            	deltaY += event.getY() - lastY;
            	lastX = event.getX();
            	lastY = event.getY();
            }
            ret = analizer.onBehavior(TouchAnalizer.BehaviorType.DRAG, downX+deltaX, downY+deltaY, DRAG_MOVE);
		}
		break;
		case MotionEvent.ACTION_UP:
			ret = analizer.onBehavior(TouchAnalizer.BehaviorType.DRAG, downX+deltaX, downY+deltaY, DRAG_END);
			// Delta is cleared and the DRAG behavior paused only after the end has been reported
			// with the final position.
			deltaX = deltaY = 0;
			analizer.pauseBehavior(TouchAnalizer.BehaviorType.DRAG);
			break;
		case MotionEvent.ACTION_POINTER_DOWN:
		case 0x105:// pointer down with pointer index 1
			pointerState = 2;
			lastX = (event.getX() + event.getX(1))/2;
			lastY = (event.getY() + event.getY(1))/2;
			break;
		case MotionEvent.ACTION_POINTER_UP:
			pointerState = 1;
			// The first finger is lifting, so the remaining one at index 1 becomes the reference;
			// in later events it sits at index 0, which is why state 1 reads getX().
			lastX = event.getX(1);
			lastY = event.getY(1);
			break;
		case 0x106:// pointer up with pointer index 1
			pointerState = 0;
			lastX = event.getX();
			lastY = event.getY();
			break;
		default:
		}
		return ret ? 3 : 0;
	}
}
