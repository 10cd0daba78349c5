/*
 * Delivers the outcome of a collection operation to each CollectionOperationCallback through
 * onOperationDone. It passes a status code along with the request id and the request and response
 * structures; the engine field is stored but not used by invoke.
 */
package unnamed;

import com.qq.taf.jce.JceStruct;
import com.tencent.assistant.module.CollectionActionEngine;
import com.tencent.assistant.module.callback.CallbackHelper;
import com.tencent.assistant.module.callback.CollectionOperationCallback;

public class CollectionResultCaller implements CallbackHelper.Caller<CollectionOperationCallback> {
    final CollectionActionEngine engine;
    final int requestId;
    final int status;
    final JceStruct request;
    final JceStruct response;

    public CollectionResultCaller(CollectionActionEngine engine, int requestId, int status, JceStruct request, JceStruct response) {
        this.engine = engine;
        this.requestId = requestId;
        this.status = status;
        this.request = request;
        this.response = response;
    }

    @Override
    public void invoke(CollectionOperationCallback callback) {
        // Request and response are passed through without checks, so a null given to the
        // constructor reaches the callback.
        callback.onOperationDone(requestId, status, request, response);
    }
}
