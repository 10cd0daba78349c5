/*
 * Reports a best-app request result to a BestAppCallback with a caller-chosen errorCode and no
 * list. invoke casts its argument, so only BestAppCallback instances work.
 */
package unnamed;

import com.tencent.assistant.module.callback.CallbackHelper;
import com.tencent.qqappmarket.hd.callback.BestAppCallback;
import com.tencent.qqappmarket.hd.module.BestAppEngine;

public class BestAppPageCaller implements CallbackHelper.Caller {
    public BestAppPageCaller(BestAppEngine engine, int requestId, int errorCode)
    {
        this.engine = engine;
        this.requestId = requestId;
        this.errorCode = errorCode;
    }

    @Override
    public void invoke(Object callback)
    {
        notifyCallback(((BestAppCallback)callback));
    }

    public void notifyCallback(BestAppCallback callback)
    {
        // The list is always null here; with errorCode 0 the listener sees the same call as from
        // BestAppEmptyCaller.
        callback.onBestAppLoaded(requestId, errorCode, null);
    }

    final BestAppEngine engine;
    final int errorCode;
    final int requestId;
}
