package com.tencent.assistant.component;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class TXViewPagerBase extends ViewPager {
	/**
	 * Scrolling starts disabled. Until setDisableScroll(false) is called, swipes never change
	 * pages.
	 */
	private boolean scrollDisabled = true;

	public TXViewPagerBase(Context paramContext) {
		super(paramContext);
	}

	public TXViewPagerBase(Context paramContext, AttributeSet paramAttributeSet) {
		super(paramContext, paramAttributeSet);
	}

	public void setDisableScroll(boolean paramBoolean) {
		this.scrollDisabled = paramBoolean;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent paramMotionEvent) {
		// Returning false here leaves touch events with the child views.
		if (this.scrollDisabled) {
			return false;
		}
		return super.onInterceptTouchEvent(paramMotionEvent);
	}

	@Override
	public boolean onTouchEvent(MotionEvent paramMotionEvent) {
		if (this.scrollDisabled) {
			return false;
		}
		return super.onTouchEvent(paramMotionEvent);
	}
}
