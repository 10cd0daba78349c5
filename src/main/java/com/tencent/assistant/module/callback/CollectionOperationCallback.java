/*
 * Callback for a collection operation that hands back the JceStruct request and response, once
 * with an error code and once without.
 */
package com.tencent.assistant.module.callback;

import com.qq.taf.jce.JceStruct;

public abstract interface CollectionOperationCallback
  extends ActionCallback
{
  public abstract void onOperationDone(int seq, int errorCode, JceStruct request, JceStruct response);
  
  public abstract void onOperationResult(int seq, JceStruct request, JceStruct response);
}
