package com.tencent.assistant.module.callback;

import java.util.ArrayList;

/**
 * Both methods are empty, so a subclass can override only one.
 */
public class GetFeedbackListCallback$Stub
  implements GetFeedbackListCallback
{
  @Override
  public void onFeedbackListLoaded(int errorCode, boolean isFirstPage, boolean hasNext, ArrayList messages) {}
  
  @Override
  public void onFailed(int errorCode) {}
}
