/*
 * Reports a home-page load without item lists to a HomepageEngineCallback. The two stored ints
 * come first, then the engine's has-more and cookie read at delivery time, a false flag and two
 * nulls.
 */
package unnamed;

import com.tencent.assistant.module.HomePageEngine;
import com.tencent.assistant.module.callback.CallbackHelper;
import com.tencent.assistant.module.callback.HomepageEngineCallback;

public class HomePageRangeCaller implements CallbackHelper.Caller {
	final HomePageEngine engine;
	final int offset;
	final int limit;
	
	public HomePageRangeCaller(HomePageEngine host, int request, int response) {
		this.engine = host;
		this.offset = request;
		this.limit = response;
	}
	
	public void deliver(HomepageEngineCallback callback) {
		// Both lists are null, so a callback must accept null lists on this path.
		callback.onHomepageLoaded(
				this.offset, 
				this.limit, 
				HomePageEngine.isHasMore(this.engine), 
				HomePageEngine.getCookie(this.engine), false, null, null);
	}

	@Override
	public void invoke(Object callback) {
		deliver((HomepageEngineCallback)callback);
	}
}
