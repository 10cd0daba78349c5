/*
 * Callback type that adds no methods to ActionCallback, paired with an empty Stub implementation.
 */
package com.tencent.assistant.module.callback;

public interface AppCardEngineCallback extends ActionCallback
{

    public static class Stub
      implements AppCardEngineCallback
    {
    }
}
