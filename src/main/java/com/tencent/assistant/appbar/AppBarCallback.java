/*
 * Extends ActionCallback with two unread-count notifications: a total with a flag, and a total
 * split into open and tuan counts.
 */
package com.tencent.assistant.appbar;

import com.tencent.assistant.module.callback.ActionCallback;

/** 
 * 应用栏回调类，包含未读计数回调等
 */
public interface AppBarCallback extends ActionCallback {
	
	public void onUnreadChanged(int totalUnreadCount, int flag);
	
	public void onUnreadChangedDetail(int totalUnreadCount, int openCount, int tuanCount);
	
}
