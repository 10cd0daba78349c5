package com.tencent.assistant.module.callback;

import java.util.ArrayList;

/**
 * Unlike most callbacks here, neither method takes a seq argument.
 */
public abstract interface GetFeedbackListCallback
  extends ActionCallback
{
  public abstract void onFailed(int errorCode);
  
  public abstract void onFeedbackListLoaded(int errorCode, boolean isFirstPage, boolean hasNext, ArrayList messages);
}
