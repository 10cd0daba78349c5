/*
 * Callback for a domain capability lookup: failure gives only codes, success also gives a
 * JsBridge.AuthrizationInfo.
 */
package com.tencent.assistant.module.callback;

import com.tencent.assistant.js.JsBridge;

public abstract interface GetDomainCapabilityCallback
  extends ActionCallback
{
  public abstract void onGetDomainCapabilityFail(int seq, int errorCode);
  
  public abstract void onGetDomainCapabilitySuccess(int seq, int errorCode, JsBridge.AuthrizationInfo authorizationInfo);
}
