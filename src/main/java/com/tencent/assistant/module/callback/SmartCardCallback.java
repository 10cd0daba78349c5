/*
 * Callback for loading a smart card, delivering its apps with a byte-array page context and a
 * JceStruct card payload.
 */
package com.tencent.assistant.module.callback;

import com.qq.taf.jce.JceStruct;

import java.util.List;

/**
 * Failure carries only seq and errorCode; success adds apps, pageContext and cardData.
 */
public abstract interface SmartCardCallback
  extends ActionCallback
{
  public abstract void onSmartCardFailed(int seq, int errorCode);
  
  public abstract void onSmartCardLoaded(int seq, int errorCode, List apps, byte[] pageContext, JceStruct cardData);

  /**
   * Empty implementation; listeners override only the failure or success path they need.
   */
  public static class Stub
    implements SmartCardCallback
  {
    @Override
    public void onSmartCardLoaded(int seq, int errorCode, List apps, byte[] pageContext, JceStruct cardData) {}

    @Override
    public void onSmartCardFailed(int seq, int errorCode) {}
  }
}
