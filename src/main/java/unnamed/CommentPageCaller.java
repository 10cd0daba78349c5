/*
 * Calls onCommentsLoaded with the request id, the page index in the second slot, the refresh flag,
 * then a total of 0, a null list, false and null context. It differs from CommentEmptyCaller only
 * in passing pageIndex where that class passes 0.
 */
package unnamed;

import com.tencent.assistant.module.callback.CallbackHelper;
import com.tencent.qqappmarket.hd.callback.CommentCallback;
import com.tencent.qqappmarket.hd.module.CommentEngine;

public class CommentPageCaller implements CallbackHelper.Caller {
	public CommentPageCaller(CommentEngine engine, int requestId, int pageIndex, boolean refresh) {
		this.engine = engine;
		this.requestId = requestId;
		this.pageIndex = pageIndex;
		this.refresh = refresh;
	}

	public void dispatch(CommentCallback callback) {
		callback.onCommentsLoaded(this.requestId, this.pageIndex, this.refresh, 0L, null, false, null);
	}

	@Override
	public void invoke(Object listener) {
		dispatch((CommentCallback) listener);
	}

	final CommentEngine engine;
	final int pageIndex;
	final boolean refresh;
	final int requestId;
}
