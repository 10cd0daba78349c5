/*
 * Created by HomePageRetryRunnable when its cache load fails. It reports that runnable's stored
 * values, the engine's has-more and cookie, flag true and null lists to a HomepageEngineCallback.
 */
package unnamed;

import com.tencent.assistant.module.HomePageEngine;
import com.tencent.assistant.module.callback.CallbackHelper;
import com.tencent.assistant.module.callback.HomepageEngineCallback;

class HomePageRetryCaller implements CallbackHelper.Caller {
	final HomePageRetryRunnable owner;
	
	HomePageRetryCaller(HomePageRetryRunnable host) {
		this.owner = host;
	}

	@Override
	public void invoke(Object callback) {
		deliver((HomepageEngineCallback)callback);
	}
	
	public void deliver(HomepageEngineCallback callback) {
		// The runnable's limit is passed first and its offset second.
		callback.onHomepageLoaded(
				this.owner.limit, 
				this.owner.offset, 
				HomePageEngine.isHasMore(this.owner.engine), 
				HomePageEngine.getCookie(this.owner.engine), 
				true, 
				null, null);
	}
}
