/*
 * Paged search-result callback: each call carries the app list, first-page and hasNext flags, seq
 * and error code; Stub provides an empty body.
 */
package com.tencent.assistant.module.callback;

import java.util.ArrayList;

public abstract interface HDSearchResultCallback
  extends ActionCallback
{
  public abstract void onSearchResultLoaded(int seq, int errorCode, boolean isFirstPage, boolean hasNext, ArrayList apps);

  public static class Stub
    implements HDSearchResultCallback
  {
    @Override
    public void onSearchResultLoaded(int seq, int errorCode, boolean isFirstPage, boolean hasNext, ArrayList apps) {}
  }
}
