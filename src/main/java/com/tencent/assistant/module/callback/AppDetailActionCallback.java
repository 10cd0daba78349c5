/*
 * Callback for app-detail actions with two outcomes: a failure carrying only seq and error code,
 * or a load carrying a list and a long timestamp.
 */
package com.tencent.assistant.module.callback;

import java.util.List;

public abstract interface AppDetailActionCallback
  extends ActionCallback
{
  public abstract void onFailed(int seq, int errorCode);
  
  public abstract void onLoaded(int seq, int errorCode, List data, long timestamp);

  /**
   * Empty implementation, so a listener overrides only the outcome it needs.
   */
  public static class Stub
    implements AppDetailActionCallback
  {
    @Override
    public void onLoaded(int seq, int errorCode, List data, long timestamp) {}

    @Override
    public void onFailed(int seq, int errorCode) {}
  }
}
