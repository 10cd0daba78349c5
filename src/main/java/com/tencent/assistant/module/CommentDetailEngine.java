/*
 * Loads the comment list in pages of 10, using an opaque server cookie to continue from one page
 * to the next. A request with no cookie is sent with an empty array, and responses treat that as a
 * first-page load. A result whose seq matches the refresh holder's getParseResult goes to that
 * holder. Any other result is posted with a flag that is true for the first page. The static
 * accessors give the helper classes read and write access to the private paging state.
 */
package com.tencent.assistant.module;

import com.qq.taf.jce.JceStruct;
import com.tencent.assistant.protocol.jce.GetCommentListRequest;
import com.tencent.assistant.protocol.jce.GetCommentListResponse;

import unnamed.CommentDataHolder;
import unnamed.CommentDetailNotifier;
import unnamed.CommentResponseTask;

public class CommentDetailEngine extends BaseEngine {
    /**
     * Continuation data for the next page, set from outside through setCookie.
     */
    private byte[] cookie;
    private boolean hasMore = true;
    private long lastId = 0;
    private long lastTime = 0;
    /**
     * Holder for the refresh load. Its getParseResult value is the seq that routes responses and
     * failures to it rather than to callers.
     */
    private CommentDataHolder refreshTask = new CommentDataHolder(this);

    public static boolean isHasMore(CommentDetailEngine commentDetailEngine) {
        return commentDetailEngine.hasMore;
    }

    /**
     * Returns the value it has just stored.
     */
    public static boolean setHasMore(CommentDetailEngine commentDetailEngine, boolean hasMore) {
        commentDetailEngine.hasMore = hasMore;
        return hasMore;
    }

    public static byte[] setCookie(CommentDetailEngine commentDetailEngine, byte[] cookie) {
        commentDetailEngine.cookie = cookie;
        return cookie;
    }

    public static int loadComments(CommentDetailEngine commentDetailEngine, byte[] cookie) {
        return commentDetailEngine.requestComments(cookie);
    }

    public static byte[] getCookie(CommentDetailEngine commentDetailEngine) {
        return commentDetailEngine.cookie;
    }

    public static CommentDataHolder getRefreshTask(CommentDetailEngine commentDetailEngine) {
        return commentDetailEngine.refreshTask;
    }

    /**
     * lastId and lastTime are copied from fields that start at 0. A null cookie becomes an empty
     * array, which later marks the response as a first page.
     */
    private int requestComments(byte[] nextPageCookie) {
        GetCommentListRequest request = new GetCommentListRequest();
        request.lastId = this.lastId;
        request.lastTime = this.lastTime;
        request.pageSize = 10;
        if (nextPageCookie == null) {
            nextPageCookie = new byte[0];
        }
        request.contextData = nextPageCookie;
        return sendRequest(request);
    }

    @Override
    protected void onRequestSucceeded(int seq, JceStruct request, JceStruct response) {
        if (response != null) {
            GetCommentListResponse rspBody = (GetCommentListResponse) response;
            // The refresh holder's own response is handed to it and is not posted to callers.
            if (seq == this.refreshTask.getParseResult()) {
                this.refreshTask.setResponse(rspBody);
                return;
            }
            boolean isNextPage = false;
            // isNextPage is true only when the request carried a non-empty cookie, so the flag
            // posted is true for a first-page load.
            if (!(((GetCommentListRequest) request).contextData == null || ((GetCommentListRequest) request).contextData.length == 0)) {
                isNextPage = true;
            }
            post2(new CommentResponseTask(this, rspBody, seq, !isNextPage));
        }
    }

    @Override
    protected void onRequestFailed(int seq, int errCode, JceStruct request, JceStruct response) {
        // A failure of another request notifies callers with the first-page flag. A failure of the
        // holder's request only marks the holder as loaded.
        if (seq != this.refreshTask.getParseResult()) {
            boolean isNextPage = false;
            if (!(((GetCommentListRequest) request).contextData == null || ((GetCommentListRequest) request).contextData.length == 0)) {
                isNextPage = true;
            }
            postToCaller(new CommentDetailNotifier(this, seq, errCode, !isNextPage));
            return;
        }
        this.refreshTask.markLoaded();
    }
}
