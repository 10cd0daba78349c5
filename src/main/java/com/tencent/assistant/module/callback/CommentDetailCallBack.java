/*
 * Callback for comment data with two paths: a single CommentDetail, or a page that adds comments,
 * apps, first-page and hasNext flags and a byte-array page context.
 */
package com.tencent.assistant.module.callback;

import com.tencent.qqappmarket.hd.jce.CommentDetail;

import java.util.List;

public abstract interface CommentDetailCallBack
  extends ActionCallback
{
  public abstract void onCommentDetailLoaded(int seq, int errorCode, CommentDetail detail);
  
  public abstract void onCommentPageLoaded(int seq, int errorCode, boolean isFirstPage, CommentDetail detail, List comments, List apps, boolean hasNext, byte[] pageContext);

  /**
   * Empty implementation named Stud; subclasses override only the path they use.
   */
  public static class Stud
    implements CommentDetailCallBack
  {
    @Override
    public void onCommentPageLoaded(int seq, int errorCode, boolean isFirstPage, CommentDetail detail, List comments, List apps, boolean hasNext, byte[] pageContext) {}

    @Override
    public void onCommentDetailLoaded(int seq, int errorCode, CommentDetail detail) {}
  }
}
