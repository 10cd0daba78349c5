/*
 * Callback for a finished report, identified by seq, app id and apk id, with an empty
 * implementation named Stud.
 */
package com.tencent.assistant.module.callback;

public abstract interface AppReportCallback
  extends ActionCallback
{
  public abstract void onReportDone(int seq, int errorCode, long appId, long apkId);

  public static class Stud
    implements AppReportCallback
  {
    @Override
    public void onReportDone(int seq, int errorCode, long appId, long apkId) {}
  }
}
