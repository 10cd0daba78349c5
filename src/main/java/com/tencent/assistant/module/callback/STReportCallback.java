/*
 * Callback reporting only seq and error code when a report finishes.
 */
package com.tencent.assistant.module.callback;

public abstract interface STReportCallback
  extends ActionCallback
{
  public abstract void onReportResult(int seq, int errorCode);
}
