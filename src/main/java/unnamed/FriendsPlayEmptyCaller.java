/*
 * Calls onFriendsPlayAppLoaded with 0, 0, false and a null list, taking nothing from its own
 * state; the engine is kept but not read.
 */
package unnamed;

import com.tencent.assistant.module.callback.CallbackHelper;
import com.tencent.qqappmarket.hd.callback.FriendsPlayAppCallback;
import com.tencent.qqappmarket.hd.module.FriendsPalyAppEngine;

public class FriendsPlayEmptyCaller implements CallbackHelper.Caller {
	public FriendsPlayEmptyCaller(FriendsPalyAppEngine e) {
		this.engine = e;
	}

	public void dispatch(FriendsPlayAppCallback callback) {
		callback.onFriendsPlayAppLoaded(0, 0, false, null);
	}

	@Override
	public void invoke(Object listener) {
		dispatch((FriendsPlayAppCallback) listener);
	}

	final FriendsPalyAppEngine engine;
}
