/*
 * Callback reporting the outcome of posting feedback as seq and error code, with an empty Stub.
 */
package com.tencent.assistant.module.callback;

public abstract interface PostFeedbackCallback
  extends ActionCallback
{
  public abstract void onPostResult(int seq, int errorCode);

  public static class Stub
    implements PostFeedbackCallback
  {
    @Override
    public void onPostResult(int seq, int errorCode) {}
  }
}
