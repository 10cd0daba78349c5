/*
 * Stores a self-update check's seq and error code so the callback helper can replay the failure to
 * each SelfUpdateCallback.
 */
package unnamed;

import com.tencent.assistant.module.SelfUpdateEngine;
import com.tencent.assistant.module.callback.CallbackHelper;
import com.tencent.assistant.module.callback.SelfUpdateCallback;

/**
 * Reports the failure of the check seq with its error code.
 */
public class CheckFailedCallbackTask implements CallbackHelper.Caller<SelfUpdateCallback> {
    final SelfUpdateEngine engine;
    final int seq;
    final int errorCode;

    public CheckFailedCallbackTask(SelfUpdateEngine engine, int seq, int errorCode) {
        this.engine = engine;
        this.seq = seq;
        this.errorCode = errorCode;
    }

    /**
     * Callbacks always receive null as the third argument here, whatever the error code.
     */
    @Override
    public void invoke(SelfUpdateCallback callback) {
        callback.onCheckSelfUpdateFinish(this.seq, this.errorCode, null);
    }
}
