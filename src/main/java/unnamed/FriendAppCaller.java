/*
 * Calls onFriendAppLoaded with the stored request id, the stored value and a null app list. The
 * listener is not null-checked, and a listener of another type fails the cast in invoke.
 */
package unnamed;

import com.tencent.assistant.module.callback.CallbackHelper;
import com.tencent.qqappmarket.hd.callback.FriendAppCallback;
import com.tencent.qqappmarket.hd.module.FriendAppEngine;

public class FriendAppCaller implements CallbackHelper.Caller {
	public FriendAppCaller(FriendAppEngine engine, int requestId, int value) {
		this.engine = engine;
		this.requestId = requestId;
		this.value = value;
	}

	public void dispatch(FriendAppCallback callback) {
		callback.onFriendAppLoaded(this.requestId, this.value, null);
	}

	@Override
	public void invoke(Object listener) {
		dispatch((FriendAppCallback) listener);
	}

	final FriendAppEngine engine;
	final int requestId;
	final int value;
}
