/*
 * Callback delivering the banner list for one request sequence, with an empty Stub implementation.
 */
package com.tencent.assistant.module.callback;

import java.util.ArrayList;

public abstract interface HomeBannerEngineCallback
  extends ActionCallback
{
  public abstract void onBannersLoaded(int seq, int errorCode, ArrayList banners);

  public static class Stub
    implements HomeBannerEngineCallback
  {
    @Override
    public void onBannersLoaded(int seq, int errorCode, ArrayList banners) {}
  }
}
