/*
 * Captures one action's result (id, list, timestamp) so a callback helper can replay it to each
 * registered AppDetailActionCallback; invoke narrows the untyped callback and forwards it to
 * notifyCallback.
 */
package unnamed;

import com.tencent.assistant.module.AppDetailActionEngine;
import com.tencent.assistant.module.callback.AppDetailActionCallback;
import com.tencent.assistant.module.callback.CallbackHelper;

import java.util.List;

/**
 * Delivers a loaded list to onLoaded with result 0. The same list instance is handed to every
 * callback.
 */
public class AppDetailActionListCaller implements CallbackHelper.Caller {
    final List items;
    final int actionId;
    final long timestamp;
    final AppDetailActionEngine engine;

    public AppDetailActionListCaller(AppDetailActionEngine engine, int actionId, List items, long timestamp) {
        this.engine = engine;
        this.actionId = actionId;
        this.items = items;
        this.timestamp = timestamp;
    }

    /**
     * The raw Caller interface hands over an Object, so a callback of any other type fails here
     * with ClassCastException.
     */
    @Override
    public void invoke(Object callback) {
        notifyCallback((AppDetailActionCallback) callback);
    }

    public void notifyCallback(AppDetailActionCallback callback) {
        callback.onLoaded(this.actionId, 0, this.items, this.timestamp);
    }
}
