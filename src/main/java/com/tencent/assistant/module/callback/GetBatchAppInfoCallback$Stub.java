package com.tencent.assistant.module.callback;

import java.util.List;

/**
 * Both methods are empty, so overriding just one is enough.
 */
public class GetBatchAppInfoCallback$Stub
  implements GetBatchAppInfoCallback
{
  @Override
  public void onAppInfoLoaded(int seq, int errorCode, List appInfos) {}
  
  @Override
  public void onFailed(int seq, int errorCode) {}
}
