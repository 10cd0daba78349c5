/*
 * Callback handed the HttpUtil.ResponseData once an HTTP request finishes.
 */
package com.tencent.assistant.module.callback;

import com.tencent.assistant.utils.HttpUtil;

public abstract interface HttpRequestCallback
  extends ActionCallback
{
  public abstract void onRequestFinished(HttpUtil.ResponseData responseData);
}
