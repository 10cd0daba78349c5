/*
 * Reports a failed tab recommendation load. The callback gets the stored request id and page
 * index, the engine's more-pages flag and cache key, false in the fifth slot, and null for both
 * item lists.
 */
package unnamed;

import com.tencent.assistant.module.AppTabRecommendEngine;
import com.tencent.assistant.module.callback.AppTabRecommendEngineCallback;
import com.tencent.assistant.module.callback.CallbackHelper;

public class TabRecommendFailCaller implements CallbackHelper.Caller<AppTabRecommendEngineCallback> {
    final AppTabRecommendEngine engine;
    final int requestId;
    final int pageIndex;

    public TabRecommendFailCaller(AppTabRecommendEngine engine, int requestId, int pageIndex) {
        this.engine = engine;
        this.requestId = requestId;
        this.pageIndex = pageIndex;
    }

    @Override
    public void invoke(AppTabRecommendEngineCallback callback) {
        // This differs from TabRecommendRefreshCaller only in passing false instead of true as the
        // fifth argument.
        callback.onTabRecommendLoaded(requestId, pageIndex,
                AppTabRecommendEngine.isHasMorePages(engine),
                AppTabRecommendEngine.getCacheKey(engine), false, null, null);
    }
}
