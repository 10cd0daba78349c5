package com.tencent.assistant.module.callback;

import com.tencent.assistant.model.AppModel;

/**
 * Empty implementation, for places that need a callback but no reaction.
 */
public class AppDetailCallback$Stub
  implements AppDetailCallback
{
  @Override
  public void onAppDetailLoaded(int seq, int errorCode, AppModel appModel, int extra) {}
}
