package com.tencent.assistant.module.callback;

/**
 * Only a result code is reported, with no data payload.
 */
public abstract interface PostFeedbackCallback
  extends ActionCallback
{
  public abstract void onPostResult(int seq, int errorCode);
}
