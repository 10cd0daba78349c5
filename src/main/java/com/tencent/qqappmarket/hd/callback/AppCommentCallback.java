package com.tencent.qqappmarket.hd.callback;

import com.tencent.assistant.module.callback.ActionCallback;
import com.tencent.qqappmarket.hd.jce.CommentDetail;

/**
 * Receives the result of posting or loading a comment from AppCommentEngine.
 */
public interface AppCommentCallback extends ActionCallback {
    void onCommentLoaded(int seq, int errorCode, CommentDetail detail);
}
