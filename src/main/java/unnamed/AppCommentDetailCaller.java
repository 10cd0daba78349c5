/*
 * Delivers a loaded comment detail to an AppCommentCallback as a success with error code 0. invoke
 * takes an untyped callback, as CallbackHelper.Caller requires, and forwards it to notifyCallback,
 * which passes the stored requestId and detail. Each callback it is invoked with gets the same
 * detail object.
 */
package unnamed;

import com.tencent.assistant.module.callback.CallbackHelper;
import com.tencent.qqappmarket.hd.callback.AppCommentCallback;
import com.tencent.qqappmarket.hd.jce.CommentDetail;
import com.tencent.qqappmarket.hd.module.AppCommentEngine;

public class AppCommentDetailCaller implements CallbackHelper.Caller {
    public AppCommentDetailCaller(AppCommentEngine engine, int requestId, CommentDetail detail)
    {
        this.engine = engine;
        this.requestId = requestId;
        this.detail = detail;
    }

    @Override
    public void invoke(Object callback)
    {
        // callback must be an AppCommentCallback, or the cast throws ClassCastException.
        notifyCallback(((AppCommentCallback)callback));
    }

    public void notifyCallback(AppCommentCallback callback)
    {
        // The error code is fixed at 0, and detail is passed as given, so a null detail reaches
        // the callback unchanged.
        callback.onCommentLoaded(requestId, 0, detail);
    }

    final AppCommentEngine engine;
    final CommentDetail detail;
    final int requestId;
}
