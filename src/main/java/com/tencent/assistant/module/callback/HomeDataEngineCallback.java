/*
 * Callback delivering home data as a LinkedHashMap, whose iteration order is predictable, tagged
 * with a dataType int, seq and error code.
 */
package com.tencent.assistant.module.callback;

import java.util.LinkedHashMap;

public abstract interface HomeDataEngineCallback
  extends ActionCallback
{
  public abstract void onHomeDataLoaded(int seq, int errorCode, int dataType, LinkedHashMap data);

  public static class Stub
    implements HomeDataEngineCallback
  {
    @Override
    public void onHomeDataLoaded(int seq, int errorCode, int dataType, LinkedHashMap data) {}
  }
}
