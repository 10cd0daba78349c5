/*
 * Callback for UUID requests with two outcomes: a received UUID string tagged by a byte type, or
 * an int result code.
 */
package com.tencent.assistant.module.callback;

public abstract interface UUIDActionCallback
  extends ActionCallback
{
  public abstract void onUuidReceived(int seq, int errorCode, byte type, String uuid);
  
  public abstract void onUuidResult(int seq, int errorCode, int result);

  /**
   * Empty implementation, so a listener overrides only the outcome it needs.
   */
  public static class stub
    implements UUIDActionCallback
  {
    @Override
    public void onUuidResult(int seq, int errorCode, int result) {}

    @Override
    public void onUuidReceived(int seq, int errorCode, byte type, String uuid) {}
  }
}
