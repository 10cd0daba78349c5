package com.tencent.assistant.module.callback;

import java.util.ArrayList;

/**
 * Empty implementation, so shortcuts are ignored unless overridden.
 */
public class ShortCutCallback$Stub
  implements ShortCutCallback
{
  @Override
  public void onShortCutsLoaded(int seq, int errorCode, ArrayList shortCuts) {}
}
