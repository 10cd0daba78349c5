package com.tencent.assistant.module.callback;

/**
 * Receives each live callback from dispatch, typed as Object.
 */
public abstract interface CallbackHelper$Caller
{
  public abstract void invoke(Object callback);
}
