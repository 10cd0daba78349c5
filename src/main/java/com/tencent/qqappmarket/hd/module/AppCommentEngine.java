/*
 * Submits one app comment to the server and reports the result to registered callbacks. Callers
 * fill the public fields, either directly or through setCommentParams and setScoreAndComment, and
 * then call submitComment. submitComment copies the fields into a CommentAppForAccessReq at that
 * moment, so later field changes do not affect a request already sent. The reply arrives in
 * onRequestSuccess or onRequestError, which post a detail caller, an empty caller or an error
 * caller to the main thread through BaseEngine.postCallback.
 */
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
     * Sequence number of the last request sent; -1 means none has been sent yet, so there is
     * nothing to cancel.
     */
    public int requestSeq = -1;
    // request state flag.
    private boolean requesting = false;

    public long ownerUin = 0;
    public long appId = 0;
    public int rating = 0;
    /**
     * timestamp, osVersion and the device fields have no setter here. They keep their defaults (0
     * or "") unless they are assigned directly before submitting.
     */
    public long timestamp = 0;
    public String nickName = "";
    public int osVersion = 0;
    public String commentText = "";
    public String deviceId = "";
    public String deviceModel = "";
    public String systemVersion = "";
    public String resolution = "";
    public long apkId = 0;
    public int versionCode = 0;
    public String versionName = "";
    public String iconUrl = "";
    public String appName = "";
    public String packageName = "";

    /**
     * Only updates the fields; nothing is sent until submitComment is called.
     */
    public void setScoreAndComment(int score, String comment) {
        rating = score;
        commentText = comment;
    }

    /**
     * 设置评论提交的参数集合, in the order of the request's fields.
     *
     * @param appId 应用id.
     * @param apkId 安装包id.
     * @param ownerUin 用户id.
     * @param nickName 昵称
     * @param versionCode 应用版本号
     * @param versionName 应用版本名
     * @param iconUrl 应用图标
     * @param appName 应用名
     * @param packageName 应用包名
     */
    public void setCommentParams(long appId, long apkId, long ownerUin, String nickName
            , int versionCode, String versionName, String iconUrl, String appName, String packageName) {
        this.appId = appId;
        this.apkId = apkId;
        this.ownerUin = ownerUin;
        this.nickName = nickName;
        this.versionCode = versionCode;
        this.versionName = versionName;
        this.iconUrl = iconUrl;
        this.appName = appName;
        this.packageName = packageName;
    }

    /**
     * 提交评论
     */
    public void submitComment() {
        // A new submission cancels the previous request, so only the latest one reports back; the
        // seq handed to each caller lets receivers match results to requests.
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
        request.apkId = apkId;
        request.versionCode = versionCode;
        request.versionName = versionName;
        request.iconUrl = iconUrl;
        request.appName = appName;
        request.packageName = packageName;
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

        // Errors pass the reason code along with the seq of the failed request.
        postCallback(new AppCommentPageCaller(this, seq, reason));
    }

}
