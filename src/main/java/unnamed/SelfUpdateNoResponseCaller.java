package unnamed;

import com.tencent.assistant.module.callback.CallbackHelper;
import com.tencent.qqappmarket.hd.callback.SelfUpdateCallback;
import com.tencent.qqappmarket.hd.module.TafSelfUpdateEngine;

/**
 * Reports that the update server gave no answer (network error -800): no update info.
 */
public class SelfUpdateNoResponseCaller implements CallbackHelper.Caller<SelfUpdateCallback> {
    final TafSelfUpdateEngine engine;

    public SelfUpdateNoResponseCaller(TafSelfUpdateEngine engine) {
        this.engine = engine;
    }

    @Override
    public void invoke(SelfUpdateCallback callback) {
        callback.onSelfUpdateInfo(-800, null);
    }
}
