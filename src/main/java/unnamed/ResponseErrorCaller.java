package unnamed;

import com.tencent.assistant.module.callback.CallbackHelper;
import com.tencent.qqappmarket.hd.callback.SelfUpdateCallback;
import com.tencent.qqappmarket.hd.module.SelfUpdateEngine;

/**
 * Reports the failure of the request requestId with its error code.
 */
public class ResponseErrorCaller implements CallbackHelper.Caller<SelfUpdateCallback> {
    final SelfUpdateEngine engine;
    final int requestId;
    final int errorCode;

    public ResponseErrorCaller(SelfUpdateEngine engine, int requestId, int errorCode) {
        this.engine = engine;
        this.requestId = requestId;
        this.errorCode = errorCode;
    }

    @Override
    public void invoke(SelfUpdateCallback callback) {
        callback.onSelfUpdateInfo(this.errorCode, null);
    }
}
