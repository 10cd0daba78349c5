package com.tencent.qqappmarket.hd.callback;

import com.tencent.assistant.module.callback.ActionCallback;
import java.util.List;

/**
 * Receives the tags of a category.
 */
public interface TagEngineCallback extends ActionCallback {
    void onTagEngineLoaded(int seq, int errorCode, List tagList);
}
