/*
 * Caller that, when applied to each SelfUpdateCallback, reports the stored check sequence as
 * finished.
 */
package unnamed;

import com.tencent.assistant.module.SelfUpdateEngine;
import com.tencent.assistant.module.callback.CallbackHelper;
import com.tencent.assistant.module.callback.SelfUpdateCallback;

/**
 * Ends a forced check (seq) that found no newer version.
 */
public class ForceCheckDoneAction implements CallbackHelper.Caller<SelfUpdateCallback> {
    final SelfUpdateEngine engine;
    final int seq;

    public ForceCheckDoneAction(SelfUpdateEngine engine, int seq) {
        this.engine = engine;
        this.seq = seq;
    }

    @Override
    public void invoke(SelfUpdateCallback callback) {
        // Passes 0 and null after the sequence number. The engine is stored but not read here.
        callback.onCheckSelfUpdateFinish(this.seq, 0, null);
    }
}
