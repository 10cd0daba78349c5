package com.tencent.assistant.module.callback;

import java.util.ArrayList;

/**
 * Empty implementation, so the hot words are ignored unless overridden.
 */
public class HDSearchHotWordsCallback$Stub
  implements HDSearchHotWordsCallback
{
  @Override
  public void onHotWordsLoaded(int errorCode, ArrayList hotWords) {}
}
