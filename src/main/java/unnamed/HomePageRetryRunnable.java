/*
 * Asks the engine to load the cache for the stored offset, and only when that returns false posts
 * a HomePageRetryCaller so the callback is still told.
 */
package unnamed;

import com.tencent.assistant.module.HomePageEngine;

public class HomePageRetryRunnable implements Runnable {
	final HomePageEngine engine;
	final int offset;
	final int limit;
	
	public HomePageRetryRunnable(HomePageEngine host, int request, int response) {
		this.engine = host;
		this.offset = request;
		this.limit = response;
	}

	@Override
	public void run() {
		if(!HomePageEngine.loadCacheFor(this.engine, this.offset)) {
			this.engine.postToCaller(new HomePageRetryCaller(this));
		}
	}
}
