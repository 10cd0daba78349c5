/*
 * The worker-thread step of RankHotAppListCache.startLoad. It reads the cached hottest-app list
 * for the owner's request bytes. When that list is usable, it passes the revision, converted
 * items, has-next flag and context data to setResponse. Otherwise it requests the page from the
 * network and stores the new id on the owner.
 */
package unnamed;

import com.tencent.assistant.manager.JceCacheManager;
import com.tencent.assistant.module.AppRelatedDataProcesser;
import com.tencent.assistant.module.RankHotAppListEngine;
import com.tencent.assistant.protocol.jce.GetTheHottestAppListResponse;

class RankHotAppListCacheLoader implements Runnable {
	final RankHotAppListCache owner;
	
	RankHotAppListCacheLoader(RankHotAppListCache host) {
		this.owner = host;
	}

	@Override
	public void run() {
		GetTheHottestAppListResponse response = JceCacheManager.getInstance().getHottestAppList(this.owner.requestData);
		// Usable means non-null, with a revision equal to the engine's list version and a
		// non-empty app list.
		if ((response == null) || (response.revision != RankHotAppListEngine.getListVersion(this.owner.engine)) || (response.getAppList() == null) || (response.getAppList().size() <= 0)) {
			this.owner.requestId = RankHotAppListEngine.requestPage(this.owner.engine, this.owner.requestId, this.owner.requestData);
		} else {
			this.owner.setResponse(response.revision, AppRelatedDataProcesser.convertCardItems(response.getAppList()), 1 == response.hasNext, response.getContextData());
		}
	}
}
