/*
 * Delivers a loaded tab recommendation page to each callback with status 0. It passes the stored
 * request id, cache flag, cookie and end flag, plus the engine's recommend items and the item list
 * given at construction.
 */
package unnamed;

import com.tencent.assistant.module.AppTabRecommendEngine;
import com.tencent.assistant.module.callback.AppTabRecommendEngineCallback;
import com.tencent.assistant.module.callback.CallbackHelper;

import java.util.ArrayList;

public class TabRecommendDataCaller implements CallbackHelper.Caller<AppTabRecommendEngineCallback> {
    final AppTabRecommendEngine engine;
    final int requestId;
    final boolean fromCache;
    final byte[] cookie;
    final boolean isEnd;
    final ArrayList items;

    public TabRecommendDataCaller(AppTabRecommendEngine engine, int requestId, boolean fromCache, byte[] cookie, boolean isEnd, ArrayList items) {
        this.engine = engine;
        this.requestId = requestId;
        this.fromCache = fromCache;
        this.cookie = cookie;
        this.isEnd = isEnd;
        this.items = items;
    }

    @Override
    public void invoke(AppTabRecommendEngineCallback callback) {
        // getRecommendItems is read at invoke time, so it reflects the engine's list at that
        // moment, while items is the list reference passed to the constructor.
        callback.onTabRecommendLoaded(requestId, 0, fromCache, cookie, isEnd,
                AppTabRecommendEngine.getRecommendItems(engine), items);
    }
}
