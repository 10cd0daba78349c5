package unnamed;

import com.tencent.assistant.module.callback.CallbackHelper;
import com.tencent.qqappmarket.hd.callback.SelfUpdateCallback;
import com.tencent.qqappmarket.hd.module.SelfUpdateEngine;

/**
 * Reports, for a forced check (requestId), that no newer version exists.
 */
public class ResponseNoUpdateCaller implements CallbackHelper.Caller<SelfUpdateCallback> {
    final SelfUpdateEngine engine;
    final int requestId;

    public ResponseNoUpdateCaller(SelfUpdateEngine engine, int requestId) {
        this.engine = engine;
        this.requestId = requestId;
    }

    @Override
    public void invoke(SelfUpdateCallback callback) {
        callback.onSelfUpdateInfo(0, null);
    }
}
