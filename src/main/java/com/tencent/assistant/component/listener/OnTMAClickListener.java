/*
 * Click listener that first records the clicked view's id. It then runs a pre-click hook and the
 * subclass's onTMAClick, in that fixed order.
 */
package com.tencent.assistant.component.listener;

import android.view.View;

public abstract class OnTMAClickListener implements View.OnClickListener
{
	protected int clickViewId = 0;

	public void onClick(View v)
	{
		doClick(v);
	}
	
	public void doClick(View v)
	{
		this.clickViewId = v.getId();
		onBeforeTMAClick(v);
		onTMAClick(v);
	}
	
	/**
	 * 你一般放入重写该方法，而不是onClick方法，以免破坏这个顺序
	 * @param v  点击了哪一个view
	 */
	public abstract void onTMAClick(View v);
	
	/**
	 * 在onTMAClick之前调用
	 * @param view
	 */
	protected void onBeforeTMAClick(View view){};
}
