package unnamed;

import com.tencent.assistant.module.callback.CallbackHelper;
import com.tencent.qqappmarket.hd.callback.SelfUpdateCallback;
import com.tencent.qqappmarket.hd.module.SelfUpdateEngine;

/**
 * Reports, for the request requestId, that a newer version exists.
 */
public class ResponseUpdateFoundCaller implements CallbackHelper.Caller<SelfUpdateCallback> {
    final SelfUpdateEngine engine;
    final int requestId;

    public ResponseUpdateFoundCaller(SelfUpdateEngine engine, int requestId) {
        this.engine = engine;
        this.requestId = requestId;
    }

    @Override
    public void invoke(SelfUpdateCallback callback) {
        callback.onSelfUpdateInfo(0, this.engine.getUpdateInfo());
    }
}
