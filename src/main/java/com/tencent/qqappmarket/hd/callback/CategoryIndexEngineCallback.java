package com.tencent.qqappmarket.hd.callback;

import com.tencent.assistant.module.callback.ActionCallback;
import java.util.List;
import java.util.Map;

/**
 * Receives the category index: the map of all categories, and the list of one tab loaded or refreshed.
 */
public interface CategoryIndexEngineCallback extends ActionCallback {
    void onCategoryIndexMapLoaded(int seq, int errorCode, Map categoryMap);

    void onCategoryIndexLoaded(int seq, int errorCode, int listType, List list);

    void onCategoryIndexRefreshed(int seq, int errorCode, int listType, List list);
}
