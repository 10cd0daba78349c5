package com.tencent.qqappmarket.hd.callback;

import com.tencent.assistant.module.callback.ActionCallback;
import java.util.Map;

/**
 * Receives the current user's comments, mapped by app, from AppCommentEngine.
 */
public interface AppCommentUserCallback extends ActionCallback {
    void onUserCommentLoaded(int seq, int errorCode, Map commentMap);
}
