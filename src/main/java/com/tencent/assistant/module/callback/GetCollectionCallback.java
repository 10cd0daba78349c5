/*
 * Callback type that declares nothing beyond ActionCallback.
 */
package com.tencent.assistant.module.callback;

public abstract interface GetCollectionCallback
  extends ActionCallback
{
}
