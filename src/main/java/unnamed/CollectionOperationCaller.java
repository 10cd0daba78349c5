/*
 * Holds one collection operation's request id and its request and response structures so the
 * callback helper can hand them to each CollectionOperationCallback. Unlike
 * CollectionResultCaller, it carries no status value.
 */
package unnamed;

import com.qq.taf.jce.JceStruct;
import com.tencent.assistant.module.CollectionActionEngine;
import com.tencent.assistant.module.callback.CallbackHelper;
import com.tencent.assistant.module.callback.CollectionOperationCallback;

public class CollectionOperationCaller implements CallbackHelper.Caller<CollectionOperationCallback> {
    final CollectionActionEngine engine;
    final int requestId;
    final JceStruct request;
    final JceStruct response;

    public CollectionOperationCaller(CollectionActionEngine engine, int requestId, JceStruct request, JceStruct response) {
        this.engine = engine;
        this.requestId = requestId;
        this.request = request;
        this.response = response;
    }

    @Override
    public void invoke(CollectionOperationCallback callback) {
        // Request and response are passed on as the same JceStruct references captured at
        // construction.
        callback.onOperationResult(requestId, request, response);
    }
}
