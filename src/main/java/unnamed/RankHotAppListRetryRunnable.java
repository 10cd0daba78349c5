/*
 * Tries to load the engine's hot-app-list cache, and only when loadCache returns false posts a
 * RankHotAppListRetryCaller carrying this runnable's offset and limit.
 */
package unnamed;

import com.tencent.assistant.module.RankHotAppListEngine;

public class RankHotAppListRetryRunnable implements Runnable {
	final RankHotAppListEngine engine;
	final int offset;
	final int limit;
	
	public RankHotAppListRetryRunnable(RankHotAppListEngine host, int request, int response) {
		this.engine = host;
		this.offset = request;
		this.limit = response;
	}

	@Override
	public void run() {
		if(!RankHotAppListEngine.loadCache(this.engine)) {
			this.engine.postToCaller(new RankHotAppListRetryCaller(this));
		}
	}
}
