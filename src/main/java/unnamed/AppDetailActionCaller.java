/*
 * Reports a failed app detail action: invoke casts each listener handed over by the callback
 * dispatcher to AppDetailActionCallback and calls onFailed with the stored action id and page
 * index.
 */
package unnamed;

import com.tencent.assistant.module.AppDetailActionEngine;
import com.tencent.assistant.module.callback.AppDetailActionCallback;
import com.tencent.assistant.module.callback.CallbackHelper;

public class AppDetailActionCaller implements CallbackHelper.Caller {
    final int actionId;
    /**
     * Held, but not read by this class.
     */
    final AppDetailActionEngine engine;
    final int pageIndex;

    public AppDetailActionCaller(AppDetailActionEngine engine, int actionId, int pageIndex) {
        this.engine = engine;
        this.actionId = actionId;
        this.pageIndex = pageIndex;
    }

    @Override
    public void invoke(Object callback) {
        notifyCallback((AppDetailActionCallback) callback);
    }

    public void notifyCallback(AppDetailActionCallback callback) {
        callback.onFailed(this.actionId, this.pageIndex);
    }
}
