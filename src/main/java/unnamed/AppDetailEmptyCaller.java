/*
 * Tells an AppDetailCallback that the request finished with error code 0 and no app list. invoke
 * casts the untyped callback and forwards it to notifyCallback.
 */
package unnamed;

import com.tencent.assistant.module.callback.CallbackHelper;
import com.tencent.qqappmarket.hd.callback.AppDetailCallback;
import com.tencent.qqappmarket.hd.module.AppDetailEngine;

public class AppDetailEmptyCaller implements CallbackHelper.Caller {
    public AppDetailEmptyCaller(AppDetailEngine engine, int requestId)
    {
        this.engine = engine;
        this.requestId = requestId;
    }

    @Override
    public void invoke(Object callback)
    {
        notifyCallback(((AppDetailCallback)callback));
    }

    public void notifyCallback(AppDetailCallback callback)
    {
        // The list is null and both ints are 0; AppDetailLoadCallback, for one, logs a warning on
        // a null list and does nothing else.
        callback.onAppDetailLoaded(requestId, 0, null, 0);
    }

    final AppDetailEngine engine;
    final int requestId;
}
