package com.tencent.assistant.component;

/**
 * tabSwitch receives the tab id, not the page index.
 */
public abstract interface TXActionBarViewPage$TXActionBarTabViewPagerListener {

	void leftMenuClick();

	void tabSwitch(int tabId);

}
