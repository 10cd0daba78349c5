/*
 * Reports the outcome of a user-comment request through AppCommentUserCallback, using a
 * caller-supplied errorCode and no map. invoke casts its argument before forwarding, so the
 * callback type must match.
 */
package unnamed;

import com.tencent.assistant.module.callback.CallbackHelper;
import com.tencent.qqappmarket.hd.callback.AppCommentUserCallback;
import com.tencent.qqappmarket.hd.module.AppCommentUserEngine;

public class AppCommentUserPageCaller implements CallbackHelper.Caller {
    public AppCommentUserPageCaller(AppCommentUserEngine engine, int requestId, int errorCode)
    {
        this.engine = engine;
        this.requestId = requestId;
        this.errorCode = errorCode;
    }

    @Override
    public void invoke(Object callback)
    {
        notifyCallback(((AppCommentUserCallback)callback));
    }

    public void notifyCallback(AppCommentUserCallback callback)
    {
        // The map is null for every errorCode; a nonzero errorCode is the only thing that marks a
        // failure to the listener.
        callback.onUserCommentLoaded(requestId, errorCode, null);
    }

    final AppCommentUserEngine engine;
    final int errorCode;
    final int requestId;
}
