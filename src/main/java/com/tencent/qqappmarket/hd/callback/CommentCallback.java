package com.tencent.qqappmarket.hd.callback;

import com.tencent.assistant.module.callback.ActionCallback;
import java.util.List;

/**
 * Receives one page of an app's comments; contextData is handed back to load the next page.
 */
public interface CommentCallback extends ActionCallback {
    void onCommentsLoaded(int seq, int errorCode, boolean refresh, long total, List commentList, boolean hasNext, byte[] contextData);
}
