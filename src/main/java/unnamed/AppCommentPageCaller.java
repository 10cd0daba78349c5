/*
 * Reports the outcome of a comment request: notifyCallback hands the callback the stored requestId
 * and errorCode with a null detail. invoke casts the untyped object to AppCommentCallback before
 * forwarding.
 */
package unnamed;

import com.tencent.assistant.module.callback.CallbackHelper;
import com.tencent.qqappmarket.hd.callback.AppCommentCallback;
import com.tencent.qqappmarket.hd.module.AppCommentEngine;

public class AppCommentPageCaller implements CallbackHelper.Caller {
    public AppCommentPageCaller(AppCommentEngine engine, int requestId, int errorCode)
    {
        this.engine = engine;
        this.requestId = requestId;
        this.errorCode = errorCode;
    }

    @Override
    public void invoke(Object callback)
    {
        notifyCallback(((AppCommentCallback)callback));
    }

    public void notifyCallback(AppCommentCallback callback)
    {
        // Detail is null whatever errorCode holds; with errorCode 0 a listener sees the same call
        // as from AppCommentEmptyCaller.
        callback.onCommentLoaded(requestId, errorCode, null);
    }

    final AppCommentEngine engine;
    final int errorCode;
    final int requestId;
}
