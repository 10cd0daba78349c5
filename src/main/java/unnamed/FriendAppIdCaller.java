/*
 * Calls onFriendAppLoaded with the stored request id, 0 and a null list, the same call
 * FriendAppCaller makes but with the second argument fixed at 0.
 */
package unnamed;

import com.tencent.assistant.module.callback.CallbackHelper;
import com.tencent.qqappmarket.hd.callback.FriendAppCallback;
import com.tencent.qqappmarket.hd.module.FriendAppEngine;

public class FriendAppIdCaller implements CallbackHelper.Caller {
	public FriendAppIdCaller(FriendAppEngine engine, int requestId) {
		this.engine = engine;
		this.requestId = requestId;
	}

	public void dispatch(FriendAppCallback callback) {
		callback.onFriendAppLoaded(this.requestId, 0, null);
	}

	@Override
	public void invoke(Object listener) {
		dispatch((FriendAppCallback) listener);
	}

	final FriendAppEngine engine;
	final int requestId;
}
