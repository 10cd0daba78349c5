/*
 * Notifies app detail listeners without a model: each AppDetailCallback receives the action id,
 * the stored page index, a null model and 0 as the last argument.
 */
package unnamed;

import com.tencent.assistant.module.AppDetailsEngine;
import com.tencent.assistant.module.callback.AppDetailCallback;
import com.tencent.assistant.module.callback.CallbackHelper;

public class AppDetailResultCaller implements CallbackHelper.Caller {
    final int actionId;
    final AppDetailsEngine engine;
    final int pageIndex;

    public AppDetailResultCaller(AppDetailsEngine outer, int actionId, int pageIndex) {
        this.engine = outer;
        this.actionId = actionId;
        this.pageIndex = pageIndex;
    }

    @Override
    public void invoke(Object callback) {
        notifyCallback((AppDetailCallback) callback);
    }

    public void notifyCallback(AppDetailCallback callback) {
        // Listeners must accept a null model on this path.
        callback.onAppDetailLoaded(this.actionId, this.pageIndex, null, 0);
    }
}
