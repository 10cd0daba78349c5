/*
 * Decodes the cached bytes of a TabRecommendCache into a recommend tab page response. If the
 * decoded page is usable, it fills the cache with the converted card items; otherwise it starts a
 * request and stores the returned serial as the cache version.
 */
package unnamed;

import com.tencent.assistant.manager.JceCacheManager;
import com.tencent.assistant.module.AppRelatedDataProcesser;
import com.tencent.assistant.module.AppTabRecommendEngine;
import com.tencent.assistant.protocol.jce.GetRecommendTabPageResponse;

class TabRecommendCacheLoadTask implements Runnable {
    final TabRecommendCache cache;

    TabRecommendCacheLoadTask(TabRecommendCache cache) {
        this.cache = cache;
    }

    @Override
    public void run() {
        GetRecommendTabPageResponse response = JceCacheManager.getInstance().getRecommendTabPage(cache.data);
        // The cached page is rejected if decoding yields null, its version differs from the
        // engine's last version, or it has no cards. For example, cached version 3 with last
        // version 4 triggers a request.
        if (response == null || response.version != AppTabRecommendEngine.getLastVersion(cache.engine)
                || response.getCardList() == null || response.getCardList().size() <= 0) {
            cache.cacheVersion = AppTabRecommendEngine.requestWithContext(cache.engine, cache.cacheVersion, cache.data);
        } else {
            // hasNext counts as true only when it equals 1.
            cache.setResult(response.version,
                    AppRelatedDataProcesser.convertCardItems(response.getCardList()),
                    response.hasNext == 1, response.getPageContext());
        }
    }
}
