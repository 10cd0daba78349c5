/*
 * Runs on a worker thread to try the cached home page for the owner's request bytes. A usable
 * cached response is handed to the owner's setResponse; otherwise a network request is sent and
 * its id replaces the owner's requestId.
 */
package unnamed;

import com.tencent.assistant.manager.JceCacheManager;
import com.tencent.assistant.module.AppRelatedDataProcesser;
import com.tencent.assistant.module.HomePageEngine;
import com.tencent.assistant.protocol.jce.GetHomepageResponse;

class HomePageCacheLoader implements Runnable {
	final HomePageDataCache owner;
	
	HomePageCacheLoader(HomePageDataCache host) {
		this.owner = host;
	}

	@Override
	public void run() {
		GetHomepageResponse response = JceCacheManager.getInstance().getHomePage(this.owner.requestData);
		// The cache is used only when it has at least one card and its revision equals the owner's
		// cacheKey, which is -1 until a response has been set.
		if ((response == null) || (response.getCardList() == null) || (response.getCardList().size() == 0) || response.getRevision() != this.owner.cacheKey) {
			this.owner.requestId = HomePageEngine.requestWithCookie(this.owner.engine, this.owner.requestData);
		} else {
			this.owner.setResponse(response.revision, AppRelatedDataProcesser.convertCardItems(response.cardList), 1 == response.hasNext, response.contextData);
		}
	}
}
