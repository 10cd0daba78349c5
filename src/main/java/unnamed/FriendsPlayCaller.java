/*
 * Calls onFriendsPlayAppLoaded with the request id, the stored value, the refresh flag and a null
 * list. There is no null check, so a null listener throws NullPointerException.
 */
package unnamed;

import com.tencent.assistant.module.callback.CallbackHelper;
import com.tencent.qqappmarket.hd.callback.FriendsPlayAppCallback;
import com.tencent.qqappmarket.hd.module.FriendsPalyAppEngine;

public class FriendsPlayCaller implements CallbackHelper.Caller {
	public FriendsPlayCaller(FriendsPalyAppEngine engine, int requestId, int value, boolean refresh) {
		this.engine = engine;
		this.requestId = requestId;
		this.value = value;
		this.refresh = refresh;
	}

	public void dispatch(FriendsPlayAppCallback callback) {
		callback.onFriendsPlayAppLoaded(this.requestId, this.value, this.refresh, null);
	}

	@Override
	public void invoke(Object listener) {
		dispatch((FriendsPlayAppCallback) listener);
	}

	final FriendsPalyAppEngine engine;
	final boolean refresh;
	final int requestId;
	final int value;
}
