package com.tencent.assistant.module.callback;

/**
 * Empty implementation, so the post result is ignored unless overridden.
 */
public class PostFeedbackCallback$Stub
  implements PostFeedbackCallback
{
  @Override
  public void onPostResult(int seq, int errorCode) {}
}
