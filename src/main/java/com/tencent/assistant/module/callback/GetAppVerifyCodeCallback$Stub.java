package com.tencent.assistant.module.callback;

/**
 * Empty implementation, so a received code is dropped unless overridden.
 */
public class GetAppVerifyCodeCallback$Stub
  implements GetAppVerifyCodeCallback
{
  @Override
  public void onVerifyCodeReceived(int seq, int errorCode, String verifyCode) {}
}
