package com.tencent.assistant.module.callback;

/**
 * Both methods are empty, so a subclass can override only one.
 */
public class UUIDActionCallback$stub
  implements UUIDActionCallback
{
  @Override
  public void onUuidResult(int seq, int errorCode, int result) {}
  
  @Override
  public void onUuidReceived(int seq, int errorCode, byte type, String uuid) {}
}
