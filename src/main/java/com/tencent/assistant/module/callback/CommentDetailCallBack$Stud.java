package com.tencent.assistant.module.callback;

import com.tencent.assistant.protocol.jce.CommentDetail;

import java.util.List;

/**
 * Both methods are empty, so a subclass can override only the one it needs.
 */
public class CommentDetailCallBack$Stud
  implements CommentDetailCallBack
{
  @Override
  public void onCommentPageLoaded(int seq, int errorCode, boolean isFirstPage, CommentDetail detail, List comments, List apps, boolean hasNext, byte[] pageContext) {}
  
  @Override
  public void onCommentDetailLoaded(int seq, int errorCode, CommentDetail detail) {}
}
