/*
 * Callback delivering a list of search hot words with an error code but no seq, plus an empty
 * Stub.
 */
package com.tencent.assistant.module.callback;

import java.util.ArrayList;

public abstract interface HDSearchHotWordsCallback
  extends ActionCallback
{
  public abstract void onHotWordsLoaded(int errorCode, ArrayList hotWords);

  public static class Stub
    implements HDSearchHotWordsCallback
  {
    @Override
    public void onHotWordsLoaded(int errorCode, ArrayList hotWords) {}
  }
}
