/*
 * Callback delivering categories together with app and hot-key lists for one request sequence.
 */
package com.tencent.assistant.module.callback;

import java.util.List;

public abstract interface CategoryEngineCallback
  extends ActionCallback
{
  public abstract void onCategoriesLoaded(int seq, int errorCode, List categories, List apps, List hotKeys);
}
