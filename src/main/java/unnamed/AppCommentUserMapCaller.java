/*
 * Delivers a user-comment result map to an AppCommentUserCallback with error code 0. The
 * constructor stores the map reference without copying it, so changes made to that map before
 * notifyCallback runs are what the callback sees.
 */
package unnamed;

import com.tencent.assistant.module.callback.CallbackHelper;
import com.tencent.qqappmarket.hd.callback.AppCommentUserCallback;
import com.tencent.qqappmarket.hd.module.AppCommentUserEngine;

import java.util.Map;

public class AppCommentUserMapCaller implements CallbackHelper.Caller {
    public AppCommentUserMapCaller(AppCommentUserEngine engine, int requestId, Map userMap)
    {
        this.engine = engine;
        this.requestId = requestId;
        this.userMap = userMap;
    }

    @Override
    public void invoke(Object callback)
    {
        notifyCallback(((AppCommentUserCallback)callback));
    }

    public void notifyCallback(AppCommentUserCallback callback)
    {
        // userMap is passed as given; a null map arrives with success code 0, the same call
        // AppCommentUserEmptyCaller makes.
        callback.onUserCommentLoaded(requestId, 0, userMap);
    }

    final AppCommentUserEngine engine;
    final int requestId;
    final Map userMap;
}
