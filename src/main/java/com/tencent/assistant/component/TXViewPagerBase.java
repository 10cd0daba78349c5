/*
 * A ViewPager whose touch paging is off until setDisableScroll(false) is called. While it is
 * disabled, both touch hooks return false without calling ViewPager's handling.
 */
package com.tencent.assistant.component;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class TXViewPagerBase extends ViewPager {
	private boolean scrollDisabled = true;

	public TXViewPagerBase(Context context) {
		super(context);
	}

	public TXViewPagerBase(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setDisableScroll(boolean disabled) {
		this.scrollDisabled = disabled;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Returning false means a swipe is never taken away from the child views.
		if (this.scrollDisabled) {
			return false;
		}
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// Returning false leaves the event unconsumed, so the pager does not drag.
		if (this.scrollDisabled) {
			return false;
		}
		return super.onTouchEvent(ev);
	}
}
