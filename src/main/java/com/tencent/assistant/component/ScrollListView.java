/*
 * A ListView that reports the Y position of the first pointer to a registered listener on each
 * move event, then lets the normal list touch handling run unchanged.
 */
package com.tencent.assistant.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

public class ScrollListView extends ListView{


	private IPointerTouchEventListener listener;

	public ScrollListView(Context context) 
	{
		super(context);
	}

	public ScrollListView(Context context,
			AttributeSet attrs) 
	{
		super(context, attrs);
	}

	public ScrollListView(Context context,
			AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		
		final int action = ev.getAction();
			int pointerId = ev.getPointerId(0);
			int pointerY = 0;
			switch (action & MotionEvent.ACTION_MASK) 
			{
				case MotionEvent.ACTION_MOVE:
					// Y is relative to this view and belongs to the pointer that was first in the
					// event, found again by its id.
					pointerY = (int) ev.getY(ev.findPointerIndex(pointerId));
					if(listener != null)
					{
						listener.onPointerTouchEvent(pointerY);
					}
					break;
					
			}
		
		return super.onTouchEvent(ev);
	}
	
	

	/**
	 * Only one listener is held at a time, and null stops the reports.
	 */
	public void setPointerTouchEventListener(IPointerTouchEventListener listener)
	{
		this.listener = listener;
	}

	public static interface IPointerTouchEventListener
	{
		public void onPointerTouchEvent(int pointerY);
	}
	
	
}
