package com.tencent.assistant.module.callback;

import java.util.List;

/**
 * Both methods do nothing, so a subclass may override just one.
 */
public class AppDetailActionCallback$Stub
  implements AppDetailActionCallback
{
  @Override
  public void onLoaded(int seq, int errorCode, List data, long timestamp) {}
  
  @Override
  public void onFailed(int seq, int errorCode) {}
}
