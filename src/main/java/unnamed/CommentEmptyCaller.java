/*
 * Reports a comment load with no content. onCommentsLoaded gets the request id, 0, the refresh
 * flag, a total of 0, a null list, false in the slot CommentListCaller fills from hasNext, and
 * null context data. A null listener throws NullPointerException.
 */
package unnamed;

import com.tencent.assistant.module.callback.CallbackHelper;
import com.tencent.qqappmarket.hd.callback.CommentCallback;
import com.tencent.qqappmarket.hd.module.CommentEngine;

public class CommentEmptyCaller implements CallbackHelper.Caller {
	public CommentEmptyCaller(CommentEngine engine, int requestId, boolean refresh) {
		this.engine = engine;
		this.requestId = requestId;
		this.refresh = refresh;
	}

	public void dispatch(CommentCallback callback) {
		callback.onCommentsLoaded(this.requestId, 0, this.refresh, 0L, null, false, null);
	}

	@Override
	public void invoke(Object listener) {
		dispatch((CommentCallback) listener);
	}

	final CommentEngine engine;
	final boolean refresh;
	final int requestId;
}
