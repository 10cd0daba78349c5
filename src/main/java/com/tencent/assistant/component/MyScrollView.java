/*
 * A ScrollView that sends one report the first time the user scrolls past half its vertical range.
 * computeVerticalScrollRange caches the range used by onScrollChanged, and resetShow re-arms the
 * report.
 */
package com.tencent.assistant.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

import com.qq.st.StatisticManager;
import com.tencent.assistant.utils.XLog;

public class MyScrollView extends ScrollView {

	/**
	 * Stays 0 until the range is first computed, so no report can fire before then.
	 */
	private int scrollRange = 0;
	private boolean reported = false;
	
	public MyScrollView(Context context) {
		super(context);
	}

	public MyScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected int computeVerticalScrollRange() {
		scrollRange = super.computeVerticalScrollRange();
		XLog.debug("MyScrollView", "mVerticalRange = " + scrollRange);
		return scrollRange;
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		
		XLog.debug("MyScrollView", "l = " + l + " t = " + t + " oldl = " + oldl + " oldt = " + oldt );
		
		// With a range of 2000, the report fires once t exceeds 1000. The flag blocks repeats
		// until resetShow.
		if (!reported && t > 0 && scrollRange > 0 && t > scrollRange/2) {
			StatisticManager.reportDetailed("_1_5", "_2_27", null, null, null, null, 
					"6", "_1_5", "_2_27", null, null, null, "2");
			reported = true;
		}
	}

	public void resetShow() {
		reported = false;
	}
}
