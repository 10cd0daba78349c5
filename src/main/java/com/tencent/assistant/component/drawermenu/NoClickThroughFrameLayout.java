package com.tencent.assistant.component.drawermenu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A specialized FrameLayout which intercepts any TouchEvents, thus preventing
 * them from going through to lower layers.
 */
class NoClickThroughFrameLayout extends BuildLayerFrameLayout {

	public NoClickThroughFrameLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public NoClickThroughFrameLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public NoClickThroughFrameLayout(Context context) {
		super(context);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Consuming every touch that reaches this layout, including ones no child handled, keeps
		// it from falling through to views underneath.
		return true;
	}

}
