/*
 * Delivers a friends-play list with a refresh flag: onFriendsPlayAppLoaded gets the request id, 0,
 * the flag and the same ArrayList given to the constructor. The listener therefore sees any change
 * the creator makes to that list before dispatch.
 */
package unnamed;

import com.tencent.assistant.module.callback.CallbackHelper;
import com.tencent.qqappmarket.hd.callback.FriendsPlayAppCallback;
import com.tencent.qqappmarket.hd.module.FriendsPalyAppEngine;

import java.util.ArrayList;

public class FriendsPlayRefreshCaller implements CallbackHelper.Caller {
	public FriendsPlayRefreshCaller(FriendsPalyAppEngine engine, int requestId, boolean refresh, ArrayList list) {
		this.engine = engine;
		this.requestId = requestId;
		this.refresh = refresh;
		this.list = list;
	}

	public void dispatch(FriendsPlayAppCallback callback) {
		callback.onFriendsPlayAppLoaded(this.requestId, 0, this.refresh, this.list);
	}

	@Override
	public void invoke(Object listener) {
		dispatch((FriendsPlayAppCallback) listener);
	}

	final ArrayList list;
	final FriendsPalyAppEngine engine;
	final boolean refresh;
	final int requestId;
}
