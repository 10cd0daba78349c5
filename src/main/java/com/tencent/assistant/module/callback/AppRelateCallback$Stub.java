package com.tencent.assistant.module.callback;

import com.tencent.assistant.model.RelatedAppsAndContext;

/**
 * The result is ignored because onRelatedAppsLoaded has an empty body.
 */
public class AppRelateCallback$Stub
  implements AppRelateCallback
{
  @Override
  public void onRelatedAppsLoaded(int seq, int errorCode, RelatedAppsAndContext relatedApps) {}
}
