/*
 * Callback delivering recommended apps for one request sequence and error code; Stub implements it
 * with an empty body.
 */
package com.tencent.assistant.module.callback;

import java.util.ArrayList;

public abstract interface RecommendAppCallback
  extends ActionCallback
{
  public abstract void onRecommendAppsLoaded(int seq, int errorCode, ArrayList apps);

  public static class Stub
    implements RecommendAppCallback
  {
    @Override
    public void onRecommendAppsLoaded(int seq, int errorCode, ArrayList apps) {}
  }
}
