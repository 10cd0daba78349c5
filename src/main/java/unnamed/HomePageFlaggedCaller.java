/*
 * Carries a home-page result to a HomepageEngineCallback: invoke casts the untyped callback, then
 * deliver passes the stored request index, code 0, the engine's has-more and cookie values, the
 * stored flag, the engine's item list and the stored new items.
 */
package unnamed;

import com.tencent.assistant.module.HomePageEngine;
import com.tencent.assistant.module.callback.CallbackHelper;
import com.tencent.assistant.module.callback.HomepageEngineCallback;

import java.util.ArrayList;

public class HomePageFlaggedCaller implements CallbackHelper.Caller {
	final HomePageEngine engine;
	final int index;
	final boolean flag;
	final ArrayList items;
	
	public HomePageFlaggedCaller(HomePageEngine host, int request, boolean hasNext, ArrayList list) {
		this.engine = host;
		this.index = request;
		this.flag = hasNext;
		this.items = list;
	}
	
	public void deliver(HomepageEngineCallback callback) {
		// Engine values are read when deliver runs, not when this object is built, so they reflect
		// any change to the engine made in between.
		callback.onHomepageLoaded(
				this.index, 
				0, 
				HomePageEngine.isHasMore(this.engine), 
				HomePageEngine.getCookie(this.engine), 
				this.flag, 
				HomePageEngine.getItems(this.engine), 
				this.items);
	}

	@Override
	public void invoke(Object callback) {
		deliver((HomepageEngineCallback)callback);
	}
}
