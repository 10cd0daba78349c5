package com.tencent.assistant.module.callback;

import java.util.ArrayList;

/**
 * Empty implementation, so onBannersLoaded does nothing unless overridden.
 */
public class HomeBannerEngineCallback$Stub
  implements HomeBannerEngineCallback
{
  @Override
  public void onBannersLoaded(int seq, int errorCode, ArrayList banners) {}
}
