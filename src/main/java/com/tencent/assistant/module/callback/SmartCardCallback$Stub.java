package com.tencent.assistant.module.callback;

import com.qq.taf.jce.JceStruct;

import java.util.List;

/**
 * Both methods are empty, so a subclass can override only one.
 */
public class SmartCardCallback$Stub
  implements SmartCardCallback
{
  @Override
  public void onSmartCardLoaded(int seq, int errorCode, List apps, int cardType, JceStruct cardData) {}
  
  @Override
  public void onSmartCardFailed(int seq, int errorCode) {}
}
