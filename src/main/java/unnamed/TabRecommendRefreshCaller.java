/*
 * Built by TabRecommendRefreshTask when the cache load returns false. It reads the request id,
 * page index and engine from that task and notifies callbacks with true in the fifth slot and no
 * item lists.
 */
package unnamed;

import com.tencent.assistant.module.AppTabRecommendEngine;
import com.tencent.assistant.module.callback.AppTabRecommendEngineCallback;
import com.tencent.assistant.module.callback.CallbackHelper;

class TabRecommendRefreshCaller implements CallbackHelper.Caller<AppTabRecommendEngineCallback> {
    final TabRecommendRefreshTask source;

    TabRecommendRefreshCaller(TabRecommendRefreshTask source) {
        this.source = source;
    }

    @Override
    public void invoke(AppTabRecommendEngineCallback callback) {
        callback.onTabRecommendLoaded(source.requestId, source.pageIndex,
                AppTabRecommendEngine.isHasMorePages(source.engine),
                AppTabRecommendEngine.getCacheKey(source.engine),
                true, null, null);
    }
}
