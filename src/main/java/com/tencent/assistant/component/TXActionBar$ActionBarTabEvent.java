package com.tencent.assistant.component;

/**
 * Registered with setActionBarTabEvent and handed to the tab listener through getTabEventListener.
 */
public abstract interface TXActionBar$ActionBarTabEvent
{
    /**
     * Receives the index of the clicked tab.
     */
    public abstract void onTabClick(int tabIndex);
}
