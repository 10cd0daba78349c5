/*
 * Delivers a friends-play list: onFriendsPlayAppLoaded gets the request id, 0, a refresh flag
 * fixed at false, and the same List given to the constructor. FriendsPlayRefreshCaller is the form
 * that passes a chosen flag.
 */
package unnamed;

import com.tencent.assistant.module.callback.CallbackHelper;
import com.tencent.qqappmarket.hd.callback.FriendsPlayAppCallback;
import com.tencent.qqappmarket.hd.module.FriendsPalyAppEngine;

import java.util.List;

public class FriendsPlayListCaller implements CallbackHelper.Caller {
	public FriendsPlayListCaller(FriendsPalyAppEngine engine, int requestId, List list) {
		this.engine = engine;
		this.requestId = requestId;
		this.list = list;
	}

	public void dispatch(FriendsPlayAppCallback callback) {
		callback.onFriendsPlayAppLoaded(this.requestId, 0, false, this.list);
	}

	@Override
	public void invoke(Object listener) {
		dispatch((FriendsPlayAppCallback) listener);
	}

	final List list;
	final FriendsPalyAppEngine engine;
	final int requestId;
}
