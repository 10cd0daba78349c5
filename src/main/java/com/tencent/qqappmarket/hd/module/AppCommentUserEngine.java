/*
 * Looks up a user's most recent comments, keyed by uin, and hands the resulting map to registered
 * callbacks on the main thread. setQueryParams stores the uin and the token. requestLastComments
 * sends them, cancelling any earlier request first, and the two result handlers post a map caller,
 * an empty caller or an error caller.
 */
package com.tencent.qqappmarket.hd.module;

import com.qq.taf.jce.JceStruct;
import com.tencent.qqappmarket.hd.jce.GetLastCommentByUinBatchReq;
import com.tencent.qqappmarket.hd.jce.GetLastCommentByUinBatchRsp;

import java.util.ArrayList;
import java.util.Map;

import unnamed.AppCommentUserEmptyCaller;
import unnamed.AppCommentUserMapCaller;
import unnamed.AppCommentUserPageCaller;

/**
 * 用户评论查询历史记录引擎类
 *
 */
public class AppCommentUserEngine extends BaseEngine {
    /**
     * request seq id
     */
    public int requestSeq = -1;
    /**
     * request state flag
     */
    private boolean requesting = false;

    // request params.
    public long uin = 0;
    public String token = "";

    /**
     * 设置获取历史评论的参数
     *
     * @param uin 用户id
     * @param token token
     */
    public void setQueryParams(long uin, String token) {
        this.uin = uin;
        this.token = token;
    }

    /**
     * 获取历史评论数据
     */
    public void requestLastComments() {
        if (requestSeq >= 0) {
            cancelRequest(requestSeq);
        }

        GetLastCommentByUinBatchReq request = new GetLastCommentByUinBatchReq();
        // The token field is sent as the request's pkgName. The single uin is wrapped in a
        // one-element list because the request takes a batch.
        request.pkgName = token;
        ArrayList<Long> uins = new ArrayList<Long>();
        uins.add(uin);
        request.uins = uins;
        requestSeq = sendRequest(request);
        requesting = true;
    }

    @Override
    protected void onRequestSuccess(int seq, JceStruct request, JceStruct response) {
        requesting = false;

        GetLastCommentByUinBatchRsp commentResponse = (GetLastCommentByUinBatchRsp) response;
        // A null response or a missing commentMap gives the empty caller instead of the map
        // caller.
        if (commentResponse != null && commentResponse.commentMap != null) {
            Map details = commentResponse.commentMap;
            postCallback(new AppCommentUserMapCaller(this, seq, details));
        } else {
            postCallback(new AppCommentUserEmptyCaller(this, seq));
        }
    }

    @Override
    protected void onRequestError(int seq, int reason, JceStruct request, JceStruct response) {
        requesting = false;

        postCallback(new AppCommentUserPageCaller(this, seq, reason));
    }
}
