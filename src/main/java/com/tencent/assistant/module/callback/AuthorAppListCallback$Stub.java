package com.tencent.assistant.module.callback;

import java.util.List;

/**
 * Empty implementation, so onAuthorAppsLoaded does nothing unless overridden.
 */
public class AuthorAppListCallback$Stub
  implements AuthorAppListCallback
{
  @Override
  public void onAuthorAppsLoaded(int seq, int errorCode, boolean isFirstPage, List apps, boolean hasNext, byte[] pageContext) {}
}
