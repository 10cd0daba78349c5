package com.tencent.qqappmarket.hd.module;

import com.qq.taf.jce.JceStruct;
import com.tencent.qqappmarket.hd.jce.CommentAppForAccessReq;
import com.tencent.qqappmarket.hd.jce.CommentAppForAccessRsp;
import com.tencent.qqappmarket.hd.jce.CommentDetail;

import unnamed.AppCommentDetailCaller;
import unnamed.AppCommentEmptyCaller;
import unnamed.AppCommentPageCaller;

/**
 * 应用评论提交引擎类
 *
 */
public class AppCommentEngine extends BaseEngine {
    /**
     * -1 means no request has been sent yet; otherwise this holds the sequence of the latest one.
     */
    public int requestSeq = -1;
    // request state flag.
    private boolean requesting = false;

    public long ownerUin = 0;
    public long appId = 0;
    public int rating = 0;
    public long timestamp = 0;
    public String nickName = "";
    public int osVersion = 0;
    public String commentText = "";
    public String deviceId = "";
    public String deviceModel = "";
    public String systemVersion = "";
    public String resolution = "";

    /**
     * Only stores the values. submitComment reads all fields when it runs, so set these and
     * setCommentParams first.
     */
    public void setScoreAndComment(int score, String comment) {
        rating = score;
        commentText = comment;
    }

    /**
     * 设置评论提交的参数集合.
     *
     * @param ownerUin 用户id.
     * @param appId 应用id.
     * @param timestamp 当前时间.
     * @param nickName 昵称
     * @param osVersion 系统版本
     * @param deviceId 设备id
     * @param deviceModel 设备型号
     * @param systemVersion 系统版本
     * @param resolution 分辨率
     */
    public void setCommentParams(long ownerUin, long appId, long timestamp, String nickName
            , int osVersion, String deviceId, String deviceModel, String systemVersion, String resolution) {
        this.ownerUin = ownerUin;
        this.appId = appId;
        this.timestamp = timestamp;
        this.nickName = nickName;
        this.osVersion = osVersion;
        this.deviceId = deviceId;
        this.deviceModel = deviceModel;
        this.systemVersion = systemVersion;
        this.resolution = resolution;
    }

    /**
     * 提交评论
     */
    public void submitComment() {
        // Only one submission is tracked: a pending earlier request is cancelled before the new
        // one goes out.
        if (requestSeq >= 0) {
            cancelRequest(requestSeq);
        }

        CommentAppForAccessReq request = new CommentAppForAccessReq();
        request.uin = ownerUin;
        request.appId = appId;
        request.timestamp = timestamp;
        request.score = rating;
        request.nickName = nickName;
        request.osVersion = osVersion;
        request.deviceId = deviceId;
        request.deviceModel = deviceModel;
        request.systemVersion = systemVersion;
        request.content = commentText;
        request.resolution = resolution;
        // Kept so the next submit can cancel it.
        requestSeq = sendRequest(request);
        requesting = true;
    }

    @Override
    protected void onRequestSuccess(int seq, JceStruct request, JceStruct response) {
        requesting = false;

        CommentAppForAccessRsp commentResponse = (CommentAppForAccessRsp) response;
        // A null response, or one without commentDetail, is reported through the empty caller
        // rather than as an error.
        if (commentResponse != null && commentResponse.commentDetail != null) {
            CommentDetail commentDetail = commentResponse.commentDetail;
            postCallback(new AppCommentDetailCaller(this, seq, commentDetail));
        } else {
            postCallback(new AppCommentEmptyCaller(this, seq));
        }
    }

    @Override
    protected void onRequestError(int seq, int reason, JceStruct request, JceStruct response) {
        requesting = false;

        // Errors reach listeners with the reason code. Like the success path, the callback is
        // posted to the main thread.
        postCallback(new AppCommentPageCaller(this, seq, reason));
    }

}
