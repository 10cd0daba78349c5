/*
 * Abstract base for scroll-view loading indicators. It keeps the direction and mode passed to the
 * code constructor and declares the state callbacks (pull, release, refreshing, success, failure,
 * finished), the subview show and hide calls and the sizing calls that subclasses implement.
 */
package com.tencent.assistant.component.txscrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public abstract class TXLoadingLayoutBase extends FrameLayout{
	protected TXScrollViewBase.ScrollDirection scrollDirection;
	protected TXScrollViewBase.ScrollMode scrollMode;
	public TXLoadingLayoutBase(Context context,
			TXScrollViewBase.ScrollDirection direction, TXScrollViewBase.ScrollMode mode) {
		super(context);
		scrollDirection = direction;
		scrollMode = mode;
	}
	
	/**
	 * The XML constructor leaves scrollDirection and scrollMode null.
	 */
	public TXLoadingLayoutBase(Context context,AttributeSet attrs) {
		super(context,attrs);
	}

	public abstract void reset();
	public abstract void showAllSubViews();
	public abstract void hideAllSubViews();
	public abstract void refreshSuc();
	public abstract void refreshFail(String message);
	public abstract void loadFinish();
	public abstract void pullToRefresh();
	public abstract void releaseToRefresh();
	public abstract void refreshing();
	public abstract void onPull(int px);
	public abstract int getContentSize();
	public abstract void setHeight(int height) ;
    public abstract void setWidth(int width);
}
