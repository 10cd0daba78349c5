/*
 * Callback delivering a RelatedAppsAndContext result together with its seq and error code.
 */
package com.tencent.assistant.module.callback;

import com.tencent.assistant.model.RelatedAppsAndContext;

public abstract interface AppRelateCallback
  extends ActionCallback
{
  public abstract void onRelatedAppsLoaded(int seq, int errorCode, RelatedAppsAndContext relatedApps);

  /**
   * No-op implementation for places that need a listener but ignore the result.
   */
  public static class Stub
    implements AppRelateCallback
  {
    @Override
    public void onRelatedAppsLoaded(int seq, int errorCode, RelatedAppsAndContext relatedApps) {}
  }
}
