/*
 * Delivers a parsed app list response: invoke casts each listener to AppEngineCallback and passes
 * the action id, a fixed 0, the more-pages flag, the converted items and the response's extra
 * info.
 */
package unnamed;

import com.tencent.assistant.module.AppEngine;
import com.tencent.assistant.module.callback.AppEngineCallback;
import com.tencent.assistant.module.callback.CallbackHelper;
import com.tencent.assistant.protocol.jce.GetAppListResponse;

import java.util.List;

public class AppListResponseCaller implements CallbackHelper.Caller {
    final int actionId;
    final boolean hasMore;
    final List items;
    final GetAppListResponse response;
    final AppEngine engine;

    public AppListResponseCaller(AppEngine engine, int actionId, boolean hasMore, List items, GetAppListResponse response) {
        this.engine = engine;
        this.actionId = actionId;
        this.hasMore = hasMore;
        this.items = items;
        this.response = response;
    }

    @Override
    public void invoke(Object callback) {
        notifyCallback((AppEngineCallback) callback);
    }

    public void notifyCallback(AppEngineCallback callback) {
        // extraInfo is read at delivery time, so a null response throws NullPointerException here
        // rather than in the constructor.
        callback.onAppsLoaded(this.actionId, 0, this.hasMore, this.items, this.response.extraInfo);
    }
}
