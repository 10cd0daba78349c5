/*
 * Paged callback delivering apps and tags along with a byte-array page context and a hasNext flag.
 */
package com.tencent.assistant.module.callback;

import java.util.ArrayList;
import java.util.List;

public abstract interface AppTabRecommendEngineCallback
  extends ActionCallback
{
  public abstract void onTabRecommendLoaded(int seq, int errorCode, boolean isFirstPage, byte[] pageContext, boolean hasNext, ArrayList apps, List tags);
}
