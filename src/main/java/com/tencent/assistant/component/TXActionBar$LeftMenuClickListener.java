package com.tencent.assistant.component;

/**
 * Registered with setLeftMenuClickListener and handed to the left zone's click handler through
 * getLeftMenuListener.
 */
public abstract interface TXActionBar$LeftMenuClickListener
{
    public abstract void leftMenuClick();
}
