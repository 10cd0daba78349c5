/*
 * Delivers a loaded app list to an AppDetailCallback as a success with error code 0. The list
 * reference is stored, not copied, and invoke casts the callback before forwarding.
 */
package unnamed;

import com.tencent.assistant.module.callback.CallbackHelper;
import com.tencent.qqappmarket.hd.callback.AppDetailCallback;
import com.tencent.qqappmarket.hd.module.AppDetailEngine;

import java.util.ArrayList;

public class AppDetailListCaller implements CallbackHelper.Caller {
    public AppDetailListCaller(AppDetailEngine engine, int requestId, ArrayList appList)
    {
        this.engine = engine;
        this.requestId = requestId;
        this.appList = appList;
    }

    @Override
    public void invoke(Object callback)
    {
        notifyCallback(((AppDetailCallback)callback));
    }

    public void notifyCallback(AppDetailCallback callback)
    {
        // The final argument is always 0 here. AppDetailLoadCallback acts on this result only if
        // requestId matches its tool's engine status and the list is non-empty.
        callback.onAppDetailLoaded(requestId, 0, appList, 0);
    }

    final ArrayList appList;
    final AppDetailEngine engine;
    final int requestId;
}
