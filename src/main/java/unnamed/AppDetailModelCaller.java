/*
 * Delivers a loaded app model to app detail listeners: invoke casts each listener to
 * AppDetailCallback and passes the action id, a fixed 0, the stored model and the request type.
 */
package unnamed;

import com.tencent.assistant.model.AppModel;
import com.tencent.assistant.module.AppDetailsEngine;
import com.tencent.assistant.module.callback.AppDetailCallback;
import com.tencent.assistant.module.callback.CallbackHelper;

public class AppDetailModelCaller implements CallbackHelper.Caller {
    final int actionId;
    final AppDetailsEngine engine;
    final AppModel appModel;
    final int requestType;

    public AppDetailModelCaller(AppDetailsEngine outer, int actionId, AppModel model, int requestType) {
        this.engine = outer;
        this.actionId = actionId;
        this.appModel = model;
        this.requestType = requestType;
    }

    @Override
    public void invoke(Object callback) {
        notifyCallback((AppDetailCallback) callback);
    }

    public void notifyCallback(AppDetailCallback callback) {
        // The second argument is always 0 here. AppDetailResultCaller instead puts its page index
        // in that slot, with a null model and 0 as the request type.
        callback.onAppDetailLoaded(this.actionId, 0, this.appModel, this.requestType);
    }
}
