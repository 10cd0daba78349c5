/*
 * Callback delivering a verification code string with its seq and error code, plus an empty Stub
 * implementation.
 */
package com.tencent.assistant.module.callback;

public abstract interface GetAppVerifyCodeCallback
  extends ActionCallback
{
  public abstract void onVerifyCodeReceived(int seq, int errorCode, String verifyCode);

  public static class Stub
    implements GetAppVerifyCodeCallback
  {
    @Override
    public void onVerifyCodeReceived(int seq, int errorCode, String verifyCode) {}
  }
}
