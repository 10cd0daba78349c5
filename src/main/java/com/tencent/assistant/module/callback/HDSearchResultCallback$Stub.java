package com.tencent.assistant.module.callback;

import java.util.ArrayList;

/**
 * Empty implementation, so search results are ignored unless overridden.
 */
public class HDSearchResultCallback$Stub
  implements HDSearchResultCallback
{
  @Override
  public void onSearchResultLoaded(int seq, int errorCode, boolean isFirstPage, boolean hasNext, ArrayList apps) {}
}
