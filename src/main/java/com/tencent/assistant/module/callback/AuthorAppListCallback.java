/*
 * Paged callback for an author's apps; each call carries the list, a hasNext flag and a byte-array
 * page context.
 */
package com.tencent.assistant.module.callback;

import java.util.List;

public abstract interface AuthorAppListCallback
  extends ActionCallback
{
  public abstract void onAuthorAppsLoaded(int seq, int errorCode, boolean isFirstPage, List apps, boolean hasNext, byte[] pageContext);

  /**
   * Empty implementation for callers that need an instance but ignore the results.
   */
  public static class Stub
    implements AuthorAppListCallback
  {
    @Override
    public void onAuthorAppsLoaded(int seq, int errorCode, boolean isFirstPage, List apps, boolean hasNext, byte[] pageContext) {}
  }
}
