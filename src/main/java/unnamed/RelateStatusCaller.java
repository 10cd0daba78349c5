/*
 * Reports a related-apps load that produced no list: each AppRelateCallback receives the stored
 * session id and status with a null result.
 */
package unnamed;

import com.tencent.assistant.module.AppRelateEngine;
import com.tencent.assistant.module.callback.AppRelateCallback;
import com.tencent.assistant.module.callback.CallbackHelper;

public class RelateStatusCaller implements CallbackHelper.Caller<AppRelateCallback> {
    final AppRelateEngine engine;
    final int sessionId;
    final int status;

    public RelateStatusCaller(AppRelateEngine engine, int sessionId, int status) {
        this.engine = engine;
        this.sessionId = sessionId;
        this.status = status;
    }

    @Override
    public void invoke(AppRelateCallback callback) {
        // The result argument is always null here; RelatedAppsCaller is the path that passes an
        // actual list.
        callback.onRelatedAppsLoaded(sessionId, status, null);
    }
}
