package com.tencent.assistant.activity;

import android.support.v4.view.ViewPager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * Moves the tab cursor and the tab highlight when the pager changes page.
 */
public class AppDetailActivity$DetailPageChangeListener implements ViewPager.OnPageChangeListener
{

	final AppDetailActivity activity;
	int tabOffset;

	public AppDetailActivity$DetailPageChangeListener(AppDetailActivity appdetailactivity)
	{
		super();
		activity = appdetailactivity;
		// This is the cursor's left edge on the second tab. Example: offset 116 and width 151 give
		// 116 * 2 + 151 = 383.
		tabOffset = appdetailactivity.cursorOffset * 2 + appdetailactivity.cursorWidth;
	}

	public void onPageScrollStateChanged(int i)
	{

	}

	public void onPageScrolled(int i, float f, int j)
	{

	}

	public void onPageSelected(int i)
	{
		Object obj = null;
		// The animation runs only when moving between pages 0 and 1. Reselecting the current page
		// leaves the cursor still.
		switch ( i ) {
			case 0:
				if( activity.currentPage == 1)
					obj = new TranslateAnimation(tabOffset, 0.0F, 0.0F, 0.0F);
				activity.detailTab.setSelected(true);
				activity.relatedTab.setSelected(false);
				break;
			case 1:
				if( activity.currentPage == 0 )
				{
					obj = new TranslateAnimation( activity.cursorOffset, tabOffset, 0.0F, 0.0F );
				}
				activity.detailTab.setSelected(false);
				activity.relatedTab.setSelected(true);
				if( activity.scrollView != null)
				{
					activity.scrollView.resetShow();
				}
				break;
		}
		// currentPage is updated only after the checks above, so they compare against the previous
		// page.
		activity.currentPage = i;
		if(obj != null)
		{
			((TranslateAnimation) (obj)).setFillAfter(true);
			((TranslateAnimation) (obj)).setDuration(300L);
			activity.cursorView.startAnimation(((Animation) (obj)));
		}
	}
}
