package com.tencent.assistant.activity;

import android.view.View;

/**
 * Switches the pager to a tab and sets the highlight right away. Index 0 is details; any other
 * index is comments.
 */
public class AppDetailActivity$OnTabClickListener implements View.OnClickListener
{

	final AppDetailActivity activity;
	private int tabIndex;

	public AppDetailActivity$OnTabClickListener( AppDetailActivity appdetailactivity, int i )
	{
		activity = appdetailactivity;
		tabIndex = 0;
		tabIndex = i;
	}

	public void onClick(View view)
	{
		activity.viewPager.setCurrentItem(tabIndex);
		if(tabIndex == 0)
		{
			activity.detailTab.setSelected(true);
			activity.relatedTab.setSelected(false);
		} else
		{
			activity.detailTab.setSelected(false);
			activity.relatedTab.setSelected(true);
		}
	}
}
