/*
 * Notifies an AppCommentUserCallback that the user-comment request with this requestId completed
 * with error code 0 and no result map. invoke casts the untyped callback, so anything other than
 * an AppCommentUserCallback throws ClassCastException.
 */
package unnamed;

import com.tencent.assistant.module.callback.CallbackHelper;
import com.tencent.qqappmarket.hd.callback.AppCommentUserCallback;
import com.tencent.qqappmarket.hd.module.AppCommentUserEngine;

public class AppCommentUserEmptyCaller implements CallbackHelper.Caller {
    public AppCommentUserEmptyCaller(AppCommentUserEngine engine, int requestId)
    {
        this.engine = engine;
        this.requestId = requestId;
    }

    @Override
    public void invoke(Object callback)
    {
        notifyCallback(((AppCommentUserCallback)callback));
    }

    public void notifyCallback(AppCommentUserCallback callback)
    {
        // The third argument is null, so a listener must check it before reading the map.
        callback.onUserCommentLoaded(requestId, 0, null);
    }

    final AppCommentUserEngine engine;
    final int requestId;
}
