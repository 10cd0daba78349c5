package com.tencent.assistant.module.callback;

import java.util.LinkedHashMap;

/**
 * Empty implementation, so home data is ignored unless overridden.
 */
public class HomeDataEngineCallback$Stub
  implements HomeDataEngineCallback
{
  @Override
  public void onHomeDataLoaded(int seq, int errorCode, int dataType, LinkedHashMap data) {}
}
