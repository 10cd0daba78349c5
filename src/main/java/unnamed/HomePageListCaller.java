/*
 * Delivers a home-page result to a HomepageEngineCallback with a fixed -1 first, the stored index
 * second and flag true, plus the engine's has-more, cookie and item list read at delivery time,
 * alongside the stored list.
 */
package unnamed;

import com.tencent.assistant.module.HomePageEngine;
import com.tencent.assistant.module.callback.CallbackHelper;
import com.tencent.assistant.module.callback.HomepageEngineCallback;

import java.util.ArrayList;

public class HomePageListCaller implements CallbackHelper.Caller {
	final HomePageEngine engine;
	final int index;
	final ArrayList items;
	
	public HomePageListCaller(HomePageEngine host, int request, ArrayList list) {
		this.engine = host;
		this.index = request;
		this.items = list;
	}
	
	public void deliver(HomepageEngineCallback callback) {
		// Unlike HomePageFlaggedCaller, the stored index goes in the second position and the first
		// is fixed at -1.
		callback.onHomepageLoaded(
				-1, 
				this.index, 
				HomePageEngine.isHasMore(this.engine), 
				HomePageEngine.getCookie(this.engine), 
				true, 
				HomePageEngine.getItems(this.engine), 
				this.items);
	}

	@Override
	public void invoke(Object callback) {
		deliver((HomepageEngineCallback)callback);
	}
}
