package com.tencent.assistant.module.callback;

import com.tencent.assistant.protocol.jce.CommentDetail;

import java.util.List;

/**
 * Two results: a single detail, and a page of comments and apps with hasNext and pageContext.
 */
public abstract interface CommentDetailCallBack
  extends ActionCallback
{
  public abstract void onCommentDetailLoaded(int seq, int errorCode, CommentDetail detail);
  
  public abstract void onCommentPageLoaded(int seq, int errorCode, boolean isFirstPage, CommentDetail detail, List comments, List apps, boolean hasNext, byte[] pageContext);
}
