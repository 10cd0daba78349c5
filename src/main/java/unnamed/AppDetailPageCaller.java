/*
 * Sends an AppDetailCallback the stored requestId and errorCode with a null list and a trailing 0.
 * invoke casts the untyped callback to AppDetailCallback first.
 */
package unnamed;

import com.tencent.assistant.module.callback.CallbackHelper;
import com.tencent.qqappmarket.hd.callback.AppDetailCallback;
import com.tencent.qqappmarket.hd.module.AppDetailEngine;

public class AppDetailPageCaller implements CallbackHelper.Caller {
    public AppDetailPageCaller(AppDetailEngine engine, int requestId, int errorCode)
    {
        this.engine = engine;
        this.requestId = requestId;
        this.errorCode = errorCode;
    }

    @Override
    public void invoke(Object callback)
    {
        notifyCallback(((AppDetailCallback)callback));
    }

    public void notifyCallback(AppDetailCallback callback)
    {
        // With the list null, AppDetailLoadCallback only logs errorCode and never updates its
        // tool, for any errorCode.
        callback.onAppDetailLoaded(requestId, errorCode, null, 0);
    }

    final AppDetailEngine engine;
    final int errorCode;
    final int requestId;
}
