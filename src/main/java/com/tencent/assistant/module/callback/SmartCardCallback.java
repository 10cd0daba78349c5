package com.tencent.assistant.module.callback;

import com.qq.taf.jce.JceStruct;

import java.util.List;

/**
 * Failure carries only seq and errorCode; success adds apps, cardType and cardData.
 */
public abstract interface SmartCardCallback
  extends ActionCallback
{
  public abstract void onSmartCardFailed(int seq, int errorCode);
  
  public abstract void onSmartCardLoaded(int seq, int errorCode, List apps, int cardType, JceStruct cardData);
}
