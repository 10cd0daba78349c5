package com.tencent.assistant.component;

/**
 * Callback for a card's install action, registered with setInstallClickListener.
 */
public abstract interface SimpleCardComponent$InstallClickListener
{
    /**
     * Receives the card the click belongs to.
     */
    public abstract void onInstallClick(SimpleCardComponent sc);
}
