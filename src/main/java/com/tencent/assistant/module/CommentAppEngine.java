/*
 * Turns a comment response into its CommentDetail and posts it to callers. A failure posts only
 * the seq and the error code.
 */
package com.tencent.assistant.module;

import com.qq.taf.jce.JceStruct;
import com.tencent.assistant.protocol.jce.CommentAppResponse;
import com.tencent.qqappmarket.hd.jce.CommentDetail;

import unnamed.CommentAppCallback;
import unnamed.CommentDetailCaller;

public class CommentAppEngine extends BaseEngine {
    @Override
    protected void onRequestSucceeded(int seq, JceStruct request, JceStruct response) {
        // The response is cast directly to CommentAppResponse.
        CommentDetail detail = ((CommentAppResponse) response).getCommentDetail();
        postToCaller(new CommentDetailCaller(this, seq, detail));
    }

    @Override
    protected void onRequestFailed(int seq, int errCode, JceStruct request, JceStruct response) {
        postToCaller(new CommentAppCallback(this, seq, errCode));
    }
}
