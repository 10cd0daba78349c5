/*
 * Paged callback delivering apps grouped in a Map alongside a tab list, with first-page and
 * hasNext flags.
 */
package com.tencent.assistant.module.callback;

import java.util.ArrayList;
import java.util.Map;

public abstract interface GetGroupAppsCallback
  extends ActionCallback
{
  public abstract void onGroupAppsLoaded(int seq, int errorCode, boolean isFirstPage, Map groupApps, ArrayList tabs, boolean hasNext);

  /**
   * Empty implementation named Stud, usable when results are ignored.
   */
  public static class Stud
    implements GetGroupAppsCallback
  {
    @Override
    public void onGroupAppsLoaded(int seq, int errorCode, boolean isFirstPage, Map groupApps, ArrayList tabs, boolean hasNext) {}
  }
}
