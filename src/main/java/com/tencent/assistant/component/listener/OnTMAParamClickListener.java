/*
 * Gives OnTMAClickListener overridable reporting defaults: empty slot id, action type 200, page id
 * 2000, and null parameters and extra data.
 */
package com.tencent.assistant.component.listener;

import android.view.View;

import java.util.Map;

/**
 * 带统计参数的点击类，子类提供上报所需的参数
 *
 */
public abstract class OnTMAParamClickListener extends OnTMAClickListener
{

	@Override
	public void onTMAClick(View v)
	{
		
	}

	public int getClickViewId()
	{
		// Holds the id stored by doClick; it is 0 before any click.
		return this.clickViewId;
	}
	
	public String getSTSlotId()
    {
    	return "";
    }
	
	public int getActionType()
	{
		return 200;
	}
	
	public Map getSTParameter()
	{
		return null;
	}
	
	public byte[] getOtherData()
	{
		return null;
	}
	
	public int getPageId() {
		return 2000;
	}
	
	protected void onBeforeTMAClick(View view){};
	
}
