package com.tencent.qqappmarket.hd.callback;

import com.tencent.assistant.module.callback.ActionCallback;

import java.util.List;

/**
 * Receives one page of a tag's apps from TagAppEngine; more tells whether further pages exist.
 */
public interface TagAppCallback extends ActionCallback {
    void onTagAppLoaded(int seq, int errorCode, boolean more, List appList);
}
