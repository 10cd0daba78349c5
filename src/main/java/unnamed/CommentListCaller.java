/*
 * Passes a comment-list response to a listener and unpacks rsp only when dispatch runs. total,
 * commentList and contextData go through unchanged. hasNext becomes a boolean that is true only
 * when it is greater than 0, so 1 gives true while 0 or -1 give false.
 */
package unnamed;

import com.tencent.assistant.module.callback.CallbackHelper;
import com.tencent.qqappmarket.hd.callback.CommentCallback;
import com.tencent.qqappmarket.hd.jce.GetCommentListRsp;
import com.tencent.qqappmarket.hd.module.CommentEngine;

public class CommentListCaller implements CallbackHelper.Caller {
	public CommentListCaller(CommentEngine engine, int requestId, boolean refresh, GetCommentListRsp rsp) {
		this.engine = engine;
		this.requestId = requestId;
		this.refresh = refresh;
		this.rsp = rsp;
	}

	public void dispatch(CommentCallback callback) {
		callback.onCommentsLoaded(this.requestId, 0, this.refresh, this.rsp.total, this.rsp.commentList, this.rsp.hasNext > 0, this.rsp.contextData);
	}

	@Override
	public void invoke(Object listener) {
		dispatch((CommentCallback) listener);
	}

	final CommentEngine engine;
	final boolean refresh;
	final GetCommentListRsp rsp;
	final int requestId;
}
