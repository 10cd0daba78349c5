package com.tencent.assistant.module.callback;

/**
 * Declares no methods beyond those inherited from ActionCallback.
 */
public abstract interface CompetiviteDataCallback
  extends ActionCallback
{
}
