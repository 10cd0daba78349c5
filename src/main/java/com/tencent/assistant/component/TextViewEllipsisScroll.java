/*
 * Animates trailing dots after a base text, cycling through one, two and three dots on the UI
 * thread at a fixed interval while started.
 */
package com.tencent.assistant.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class TextViewEllipsisScroll extends TextView implements Runnable {

	private String baseText = "";
	private long interval = 500;
	private boolean stopped = true;

	private int dotCount = 1;
	private final int maxDots = 3;
	private final String dotText = ".";

	public TextViewEllipsisScroll(Context context) {
		super(context);
	}

	public TextViewEllipsisScroll(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public TextViewEllipsisScroll(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setScrollBaseText(String text) {
		baseText = text;
	}

	public void setInterval(long interval) {
		this.interval = interval;
	}

	/**
	 * Cancels any pending tick before posting, so repeated calls never run two tick chains at
	 * once. dotCount is not reset, so the cycle resumes where it stopped.
	 */
	public void startScroll() {
	    stopped = false;
		removeCallbacks(this);
		post(this);
	}

	public void stopScroll() {
		// Only sets the flag. A tick that is already posted still runs once, returns early and
		// does not repost, which ends the chain.
		stopped = true;
	}

	@Override
	public void run() {
		if (stopped)
			return;

		// Example with base "Loading": ticks show "Loading.", "Loading..", "Loading..." and then
		// wrap back to one dot. A base text change takes effect on the next tick.
		if (dotCount > maxDots) {
			dotCount = 1;
		}
		String dots = "";
		for (int i = 1; i <= dotCount; i++) {
			dots = dots + dotText;
		}
		dotCount++;
		
		setText(baseText + dots);
		requestLayout();
		
		postDelayed(this, interval);
	}

}
