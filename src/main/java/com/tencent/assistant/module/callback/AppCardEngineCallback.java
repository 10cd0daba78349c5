package com.tencent.assistant.module.callback;

/**
 * Declares no methods of its own; everything comes from ActionCallback.
 */
public interface AppCardEngineCallback extends ActionCallback
{
}
