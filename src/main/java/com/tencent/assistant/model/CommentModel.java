/*
 * Builds a flat comment record from a CommentDetail, assigning every one of its eight fields from
 * a detail field at construction; the detail must be non-null, since its fields are read directly.
 */
package com.tencent.assistant.model;

import com.tencent.qqappmarket.hd.jce.CommentDetail;

public final class CommentModel
{

    public long commentId = 0L;

    /* 评分 */
    public int score = 0;

    /* 创建时间 */
    public long createTime = 0L;

    /* 评论内容 */
    public String content = "";

    public int likeCount = 0;

    /* 作者昵称 */
    public String userName = "";

    public String deviceName = "";

    public String versionName = "";

    public CommentModel(CommentDetail comment)
    {
        commentId = comment.createdTime;
        score = comment.score;
        createTime = comment.uin;
        content = comment.nickName;
        likeCount = comment.versionCode;
        deviceName = comment.brand;
        versionName = comment.content;
        userName = comment.deviceInfo;
    }
}
