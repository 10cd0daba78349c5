package com.tencent.assistant.component;

import android.view.View;

/**
 * tabId is the clicked view's id. Called before the selection updates.
 */
public interface TxTabContainerBase$TXTabEventListener {
	public void onTabClick(int tabId, View view);
}
