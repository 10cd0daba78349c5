/*
 * Caller that reports a failed request to each PrivacyCheckDataCallback with the stored sequence
 * and error code.
 */
package unnamed;

import com.tencent.assistant.module.callback.CallbackHelper;
import com.tencent.qqappmarket.hd.callback.PrivacyCheckDataCallback;
import com.tencent.qqappmarket.hd.module.PrivacyCheckDataEngine;

/**
 * Reports the failure of the request seq with its error code.
 */
public class PrivacyCheckCodeCaller implements CallbackHelper.Caller<PrivacyCheckDataCallback> {
    final PrivacyCheckDataEngine engine;
    final int seq;
    final int errorCode;

    public PrivacyCheckCodeCaller(PrivacyCheckDataEngine engine, int seq, int errorCode) {
        this.engine = engine;
        this.seq = seq;
        this.errorCode = errorCode;
    }

    @Override
    public void invoke(PrivacyCheckDataCallback callback) {
        // Sends a null list. The engine's state is read when invoke runs, not when the caller is
        // built, so each callback sees the current state.
        callback.onPrivacyCheckDataLoaded(this.seq, this.errorCode, null, PrivacyCheckDataEngine.getState(this.engine));
    }
}
