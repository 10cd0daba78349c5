/*
 * Callback delivering the shortcut list for one request sequence, with an empty Stub
 * implementation.
 */
package com.tencent.assistant.module.callback;

import java.util.ArrayList;

public abstract interface ShortCutCallback
  extends ActionCallback
{
  public abstract void onShortCutsLoaded(int seq, int errorCode, ArrayList shortCuts);

  public static class Stub
    implements ShortCutCallback
  {
    @Override
    public void onShortCutsLoaded(int seq, int errorCode, ArrayList shortCuts) {}
  }
}
