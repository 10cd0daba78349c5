package com.tencent.assistant.component.txscrollview;

/**
 * Called when the runnable's last frame runs without posting another.
 */
public interface TXScrollViewBase$ISmoothScrollRunnableListener {
		public void onSmoothScrollFinished();
	}
