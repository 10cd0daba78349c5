package com.tencent.assistant.module.callback;

import java.util.ArrayList;

/**
 * Empty implementation, so recommended apps are ignored unless overridden.
 */
public class RecommendAppCallback$Stub
  implements RecommendAppCallback
{
  @Override
  public void onRecommendAppsLoaded(int seq, int errorCode, ArrayList apps) {}
}
