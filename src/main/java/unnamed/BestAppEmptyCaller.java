/*
 * Notifies a BestAppCallback that the request finished with error code 0 and no list. invoke casts
 * the untyped callback and forwards it to notifyCallback, which passes requestId and null.
 */
package unnamed;

import com.tencent.assistant.module.callback.CallbackHelper;
import com.tencent.qqappmarket.hd.callback.BestAppCallback;
import com.tencent.qqappmarket.hd.module.BestAppEngine;

public class BestAppEmptyCaller implements CallbackHelper.Caller {
    public BestAppEmptyCaller(BestAppEngine engine, int requestId)
    {
        this.engine = engine;
        this.requestId = requestId;
    }

    @Override
    public void invoke(Object callback)
    {
        notifyCallback(((BestAppCallback)callback));
    }

    public void notifyCallback(BestAppCallback callback)
    {
        callback.onBestAppLoaded(requestId, 0, null);
    }

    final BestAppEngine engine;
    final int requestId;
}
