/*
 * Callback delivering a page of apps plus a second list, flagged by isFirstPage.
 */
package com.tencent.assistant.module.callback;

import java.util.List;

public abstract interface AppEngineCallback
  extends ActionCallback
{
  public abstract void onAppsLoaded(int seq, int errorCode, boolean isFirstPage, List apps, List moreApps);
}
