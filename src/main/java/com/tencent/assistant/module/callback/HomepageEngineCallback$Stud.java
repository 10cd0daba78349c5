package com.tencent.assistant.module.callback;

import java.util.ArrayList;
import java.util.List;

/**
 * Empty implementation, so onHomepageLoaded does nothing unless overridden.
 */
public class HomepageEngineCallback$Stud
  implements HomepageEngineCallback
{
  @Override
  public void onHomepageLoaded(int seq, int errorCode, boolean isFirstPage, byte[] pageContext, boolean hasNext, ArrayList apps, List tags) {}
}
