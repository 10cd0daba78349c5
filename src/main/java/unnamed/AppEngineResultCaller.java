/*
 * Delivers an app list outcome that carries no data: invoke casts each listener to
 * AppEngineCallback and calls onAppsLoaded with the action id, page index and more-pages flag,
 * passing null for both the item list and the extra info.
 */
package unnamed;

import com.tencent.assistant.module.AppEngine;
import com.tencent.assistant.module.callback.AppEngineCallback;
import com.tencent.assistant.module.callback.CallbackHelper;

public class AppEngineResultCaller implements CallbackHelper.Caller {
    final boolean hasMore;
    final int actionId;
    final AppEngine engine;
    final int pageIndex;

    public AppEngineResultCaller(AppEngine engine, int actionId, int pageIndex, boolean hasMore) {
        this.engine = engine;
        this.actionId = actionId;
        this.pageIndex = pageIndex;
        this.hasMore = hasMore;
    }

    @Override
    public void invoke(Object callback) {
        notifyCallback((AppEngineCallback) callback);
    }

    public void notifyCallback(AppEngineCallback callback) {
        // Listeners receive null items and null extra info, so they must not assume a list is
        // present.
        callback.onAppsLoaded(this.actionId, this.pageIndex, this.hasMore, null, null);
    }
}
