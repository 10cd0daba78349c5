/*
 * Paged feedback-list callback whose methods take no seq argument; failure carries only the error
 * code, while success adds first-page and hasNext flags and the message list.
 */
package com.tencent.assistant.module.callback;

import java.util.ArrayList;

public abstract interface GetFeedbackListCallback
  extends ActionCallback
{
  public abstract void onFailed(int errorCode);
  
  public abstract void onFeedbackListLoaded(int errorCode, boolean isFirstPage, boolean hasNext, ArrayList messages);

  public static class Stub
    implements GetFeedbackListCallback
  {
    @Override
    public void onFeedbackListLoaded(int errorCode, boolean isFirstPage, boolean hasNext, ArrayList messages) {}

    @Override
    public void onFailed(int errorCode) {}
  }
}
