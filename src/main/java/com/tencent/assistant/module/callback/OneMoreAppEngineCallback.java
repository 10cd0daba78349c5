/*
 * Callback delivering an app list for one request sequence and error code.
 */
package com.tencent.assistant.module.callback;

import java.util.ArrayList;

public abstract interface OneMoreAppEngineCallback
  extends ActionCallback
{
  public abstract void onOneMoreAppsLoaded(int seq, int errorCode, ArrayList apps);
}
