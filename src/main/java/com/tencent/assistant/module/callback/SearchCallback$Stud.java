package com.tencent.assistant.module.callback;

import com.tencent.assistant.model.HotwordsModel;

import java.util.ArrayList;
import java.util.List;

/**
 * All three methods are empty, so a subclass can override only the ones it needs.
 */
public class SearchCallback$Stud
  implements SearchCallback
{
  @Override
  public void onSearchTipsLoaded(ArrayList tips, ArrayList extraTips, int errorCode) {}
  
  @Override
  public void onSearchResult(int seq, int errorCode, boolean isFirstPage, int searchType, ArrayList apps, boolean hasNext, List smartCards, long searchId) {}
  
  @Override
  public void onHotwordsLoaded(HotwordsModel hotwords, int errorCode) {}
}
