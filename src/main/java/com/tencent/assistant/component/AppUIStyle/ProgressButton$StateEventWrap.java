package com.tencent.assistant.component.AppUIStyle;

import com.tencent.assistant.AppConst$AppState;

//监听到的状态更新消息
public class ProgressButton$StateEventWrap
{
	/**
	 * Carries the new state together with the app key it belongs to.
	 */
	public AppConst$AppState state;
	public String key;
	
}
