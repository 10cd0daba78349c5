package com.tencent.qqappmarket.hd.callback;

import com.tencent.assistant.module.callback.ActionCallback;
import java.util.List;

/**
 * Receives one page of apps of a category.
 */
public interface CategoryAppEngineCallback extends ActionCallback {
    void onCategoryAppLoaded(int seq, int errorCode, boolean hasNext, List appList);
}
