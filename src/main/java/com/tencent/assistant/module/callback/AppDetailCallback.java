/*
 * Callback receiving one AppModel with its seq, error code and an extra int; the nested Stub
 * implements it with an empty body.
 */
package com.tencent.assistant.module.callback;

import com.tencent.assistant.model.AppModel;

public abstract interface AppDetailCallback
  extends ActionCallback
{
  public abstract void onAppDetailLoaded(int seq, int errorCode, AppModel appModel, int extra);

  public static class Stub
    implements AppDetailCallback
  {
    @Override
    public void onAppDetailLoaded(int seq, int errorCode, AppModel appModel, int extra) {}
  }
}
