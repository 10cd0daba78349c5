/*
 * Delivers a loaded comment detail to each CommentDetailCallBack. Status is always 0 here, while
 * the request id and the detail come from the constructor.
 */
package unnamed;

import com.tencent.assistant.module.CommentAppEngine;
import com.tencent.assistant.module.callback.CallbackHelper;
import com.tencent.assistant.module.callback.CommentDetailCallBack;
import com.tencent.qqappmarket.hd.jce.CommentDetail;

public class CommentDetailCaller implements CallbackHelper.Caller<CommentDetailCallBack> {
    final CommentAppEngine engine;
    final int requestId;
    final CommentDetail detail;

    public CommentDetailCaller(CommentAppEngine engine, int requestId, CommentDetail detail) {
        this.engine = engine;
        this.requestId = requestId;
        this.detail = detail;
    }

    @Override
    public void invoke(CommentDetailCallBack callback) {
        // The detail is passed as it was given, so a null detail still reaches the callback with
        // status 0.
        callback.onCommentDetailLoaded(requestId, 0, detail);
    }
}
