/*
 * Paged homepage callback carrying apps and tags with a byte-array page context and a hasNext
 * flag; the nested class Stud implements it with an empty body.
 */
package com.tencent.assistant.module.callback;

import java.util.ArrayList;
import java.util.List;

public abstract interface HomepageEngineCallback
  extends ActionCallback
{
  public abstract void onHomepageLoaded(int seq, int errorCode, boolean isFirstPage, byte[] pageContext, boolean hasNext, ArrayList apps, List tags);

  public static class Stud
    implements HomepageEngineCallback
  {
    @Override
    public void onHomepageLoaded(int seq, int errorCode, boolean isFirstPage, byte[] pageContext, boolean hasNext, ArrayList apps, List tags) {}
  }
}
