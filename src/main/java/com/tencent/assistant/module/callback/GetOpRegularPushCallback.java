/*
 * Callback type declaring no methods, with an empty Stub implementation.
 */
package com.tencent.assistant.module.callback;

public abstract interface GetOpRegularPushCallback
  extends ActionCallback
{

    public static class Stub
      implements GetOpRegularPushCallback
    {
    }
}
