/*
 * Forwards a friend app-list response. onFriendAppLoaded receives the request id, the response's
 * own returnCode instead of a fixed 0, and its appList. All three values are read from rsp when
 * dispatch runs.
 */
package unnamed;

import com.tencent.assistant.module.callback.CallbackHelper;
import com.tencent.qqappmarket.hd.callback.FriendAppCallback;
import com.tencent.qqappmarket.hd.jce.GetAppListRsp;
import com.tencent.qqappmarket.hd.module.FriendAppEngine;

public class FriendAppRspCaller implements CallbackHelper.Caller {
	public FriendAppRspCaller(FriendAppEngine engine, int requestId, GetAppListRsp rsp) {
		this.engine = engine;
		this.requestId = requestId;
		this.rsp = rsp;
	}

	public void dispatch(FriendAppCallback callback) {
		callback.onFriendAppLoaded(this.requestId, this.rsp.returnCode, this.rsp.appList);
	}

	@Override
	public void invoke(Object listener) {
		dispatch((FriendAppCallback) listener);
	}

	final FriendAppEngine engine;
	final int requestId;
	final GetAppListRsp rsp;
}
