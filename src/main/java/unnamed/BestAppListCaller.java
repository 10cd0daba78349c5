/*
 * Wraps a loaded best-app list as a deferred notification: the constructor captures requestId and
 * the list reference, and notifyCallback later passes both to onBestAppLoaded. The list is not
 * copied, so the callback sees any changes made to it before the call.
 */
package unnamed;

import com.tencent.assistant.module.callback.CallbackHelper;
import com.tencent.qqappmarket.hd.callback.BestAppCallback;
import com.tencent.qqappmarket.hd.module.BestAppEngine;

import java.util.ArrayList;

/**
 * Delivers appList with error code 0 to a BestAppCallback. callback must be a BestAppCallback or the
 * cast fails.
 */
public class BestAppListCaller implements CallbackHelper.Caller {
    public BestAppListCaller(BestAppEngine engine, int requestId, ArrayList appList)
    {
        this.engine = engine;
        this.requestId = requestId;
        this.appList = appList;
    }

    @Override
    public void invoke(Object callback)
    {
        notifyCallback(((BestAppCallback)callback));
    }

    public void notifyCallback(BestAppCallback callback)
    {
        // A null appList reaches the callback with error code 0, the same call BestAppEmptyCaller
        // makes.
        callback.onBestAppLoaded(requestId, 0, appList);
    }

    final ArrayList appList;
    final BestAppEngine engine;
    final int requestId;
}
