/*
 * Fills an AppListCacheEntry off the caller's thread. It reads the cached app list for the
 * engine's category and sort, using the entry's data as page context, and stores the converted
 * items if the cache is usable; otherwise it sends a network request and records its id in the
 * entry's result.
 */
package unnamed;

import com.tencent.assistant.manager.JceCacheManager;
import com.tencent.assistant.module.AppEngine;
import com.tencent.assistant.module.AppRelatedDataProcesser;
import com.tencent.assistant.protocol.jce.GetAppListResponse;

class AppListCacheLoader implements Runnable {
    final AppListCacheEntry owner;

    AppListCacheLoader(AppListCacheEntry owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        GetAppListResponse response = JceCacheManager.getInstance().getAppList(AppEngine.getCategoryId(owner.engine), AppEngine.getSortId(owner.engine), owner.data);
        // The cache is rejected when it is missing, has a version other than the engine's last
        // version, or has a null or empty app list.
        if ((response == null) || (response.version != AppEngine.getLastVersion(owner.engine)) || (response.appList == null) || (response.appList.size() <= 0)) {
            // Passes the serial number taken in setData along with the request.
            this.owner.result = AppEngine.accessSendListRequest(owner.engine, this.owner.result, this.owner.data);
            return;
        }
        // Only hasNext == 1 means more pages; any other value counts as none.
        this.owner.setResponse(response.version, AppRelatedDataProcesser.convertCardItems(response.appList), response.hasNext == 1, response.pageContext);
    }
}
