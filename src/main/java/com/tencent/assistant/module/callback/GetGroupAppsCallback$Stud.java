package com.tencent.assistant.module.callback;

import java.util.ArrayList;
import java.util.Map;

/**
 * Empty implementation, so onGroupAppsLoaded does nothing unless overridden.
 */
public class GetGroupAppsCallback$Stud
  implements GetGroupAppsCallback
{
  @Override
  public void onGroupAppsLoaded(int seq, int errorCode, boolean isFirstPage, Map groupApps, ArrayList tabs, boolean hasNext) {}
}
