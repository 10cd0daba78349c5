/*
 * Paged callback for hot-ranked apps carrying tags, a byte-array page context and a hasNext flag.
 */
package com.tencent.assistant.module.callback;

import java.util.ArrayList;
import java.util.List;

public abstract interface RankHotAppListEngineCallback
  extends ActionCallback
{
  public abstract void onHotAppListLoaded(int seq, int errorCode, boolean isFirstPage, byte[] pageContext, boolean hasNext, ArrayList apps, List tags);
}
