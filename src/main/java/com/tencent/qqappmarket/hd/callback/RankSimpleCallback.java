package com.tencent.qqappmarket.hd.callback;

import com.tencent.assistant.module.callback.ActionCallback;
import java.util.List;

/**
 * Receives a simple rank list; top tells the soaring list from the plain one.
 */
public interface RankSimpleCallback extends ActionCallback {
    void onSimpleRankLoaded(int seq, int errorCode, int phaseId, boolean top, List list);
}
