/*
 * A single callback hands back the best-app list together with seq and an error code.
 */
package com.tencent.qqappmarket.hd.callback;

import com.tencent.assistant.module.callback.ActionCallback;
import java.util.List;

/**
 * Receives the best-app list.
 */
public interface BestAppCallback extends ActionCallback {
    void onBestAppLoaded(int seq, int errorCode, List appList);
}
