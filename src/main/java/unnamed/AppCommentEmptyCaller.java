/*
 * Tells an AppCommentCallback that a comment request finished with error code 0 but no detail.
 * invoke casts the untyped callback and forwards it to notifyCallback.
 */
package unnamed;

import com.tencent.assistant.module.callback.CallbackHelper;
import com.tencent.qqappmarket.hd.callback.AppCommentCallback;
import com.tencent.qqappmarket.hd.module.AppCommentEngine;

public class AppCommentEmptyCaller implements CallbackHelper.Caller {
    public AppCommentEmptyCaller(AppCommentEngine engine, int requestId)
    {
        this.engine = engine;
        this.requestId = requestId;
    }

    @Override
    public void invoke(Object callback)
    {
        notifyCallback(((AppCommentCallback)callback));
    }

    public void notifyCallback(AppCommentCallback callback)
    {
        // Listeners must accept a null detail alongside success code 0.
        callback.onCommentLoaded(requestId, 0, null);
    }

    final AppCommentEngine engine;
    final int requestId;
}
