package com.tencent.assistant.module.callback;

import java.util.ArrayList;

/**
 * No seq argument, so results cannot be matched by sequence number.
 */
public abstract interface HDSearchHotWordsCallback
  extends ActionCallback
{
  public abstract void onHotWordsLoaded(int errorCode, ArrayList hotWords);
}
