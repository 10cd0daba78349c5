/*
 * Callback for loading installed packages: it receives the list on success, or a bare failure
 * signal.
 */
package com.tordabex.accelerate.callback;

import com.tencent.assistant.module.callback.ActionCallback;

import java.util.ArrayList;

public abstract interface GetInstalledPackageInfoCallback extends ActionCallback
{
  public abstract void onPackagesLoaded(ArrayList packages);

  public abstract void onLoadFailed();
}
