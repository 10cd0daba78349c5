/*
 * Caller that sends result code -1 and no list for seq to each PrivacyCheckDataCallback.
 */
package unnamed;

import com.tencent.assistant.module.callback.CallbackHelper;
import com.tencent.qqappmarket.hd.callback.PrivacyCheckDataCallback;
import com.tencent.qqappmarket.hd.module.PrivacyCheckDataEngine;

/**
 * Reports a switch change (seq) answered without a response, as a failure.
 */
public class PrivacyCheckErrorCaller implements CallbackHelper.Caller<PrivacyCheckDataCallback> {
    final PrivacyCheckDataEngine engine;
    final int seq;

    public PrivacyCheckErrorCaller(PrivacyCheckDataEngine engine, int seq) {
        this.engine = engine;
        this.seq = seq;
    }

    @Override
    public void invoke(PrivacyCheckDataCallback callback) {
        // The -1 is fixed here, while PrivacyCheckCodeCaller passes a stored code. The state is
        // read from the engine on each invoke.
        callback.onPrivacyCheckDataLoaded(this.seq, -1, null, PrivacyCheckDataEngine.getState(this.engine));
    }
}
