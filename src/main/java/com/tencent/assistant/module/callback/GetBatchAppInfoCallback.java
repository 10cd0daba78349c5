/*
 * Callback for a batch app-info request, split into a success path carrying the list and a failure
 * path with only seq and error code.
 */
package com.tencent.assistant.module.callback;

import java.util.List;

public abstract interface GetBatchAppInfoCallback
  extends ActionCallback
{
  public abstract void onAppInfoLoaded(int seq, int errorCode, List appInfos);
  
  public abstract void onFailed(int seq, int errorCode);

  public static class Stub
    implements GetBatchAppInfoCallback
  {
    @Override
    public void onAppInfoLoaded(int seq, int errorCode, List appInfos) {}

    @Override
    public void onFailed(int seq, int errorCode) {}
  }
}
