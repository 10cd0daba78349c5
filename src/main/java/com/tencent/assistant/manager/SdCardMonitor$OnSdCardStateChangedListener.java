package com.tencent.assistant.manager;

/**
 * SD card state callbacks. SdCardMonitor holds listeners weakly, so callers must keep their own
 * reference.
 */
public abstract interface SdCardMonitor$OnSdCardStateChangedListener
{
  public abstract void onSdCardMounted();

  public abstract void onSdCardRemoved();
}
