package com.tencent.assistant.module.callback;

/**
 * Empty implementation, so onReportDone has no effect unless overridden.
 */
public class AppReportCallback$Stud
  implements AppReportCallback
{
  @Override
  public void onReportDone(int seq, int errorCode, long appId, long apkId) {}
}
