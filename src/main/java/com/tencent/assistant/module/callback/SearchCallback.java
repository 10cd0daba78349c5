/*
 * Search callback covering three kinds of results: hot words, suggestion tips with an extra list,
 * and paged results. Only the paged path carries seq, a total count, a byte-array context, a
 * hasNext flag and a server time.
 */
package com.tencent.assistant.module.callback;

import com.tencent.assistant.model.HotwordsModel;

import java.util.ArrayList;
import java.util.List;

public abstract interface SearchCallback
  extends ActionCallback
{
  /**
   * Here and in onSearchTipsLoaded the error code is the last argument rather than following seq.
   */
  public abstract void onHotwordsLoaded(HotwordsModel hotwords, int errorCode);
  
  public abstract void onSearchResult(int seq, int errorCode, boolean isFirstPage, int total, byte[] contextData, boolean hasNext, List results, long serverTime);
  
  public abstract void onSearchTipsLoaded(ArrayList tips, ArrayList extraTips, int errorCode);

  public static class Stud
    implements SearchCallback
  {
    @Override
    public void onSearchTipsLoaded(ArrayList tips, ArrayList extraTips, int errorCode) {}

    @Override
    public void onSearchResult(int seq, int errorCode, boolean isFirstPage, int total, byte[] contextData, boolean hasNext, List results, long serverTime) {}

    @Override
    public void onHotwordsLoaded(HotwordsModel hotwords, int errorCode) {}
  }
}
