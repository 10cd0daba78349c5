/*
 * A single callback hands back a rank list together with seq and an error code.
 */
package com.tencent.qqappmarket.hd.callback;

import com.tencent.assistant.module.callback.ActionCallback;
import java.util.List;

/**
 * Receives a rank list.
 */
public interface RankCallback extends ActionCallback {
    void onRankLoaded(int seq, int errorCode, List list);
}
