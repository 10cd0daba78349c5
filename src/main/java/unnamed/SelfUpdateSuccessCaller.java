package unnamed;

import com.tencent.assistant.module.callback.CallbackHelper;
import com.tencent.qqappmarket.hd.callback.SelfUpdateCallback;
import com.tencent.qqappmarket.hd.module.TafSelfUpdateEngine;

/**
 * Hands the update info of the last check, still fresh, to the caller.
 */
public class SelfUpdateSuccessCaller implements CallbackHelper.Caller<SelfUpdateCallback> {
    final TafSelfUpdateEngine engine;

    public SelfUpdateSuccessCaller(TafSelfUpdateEngine engine) {
        this.engine = engine;
    }

    @Override
    public void invoke(SelfUpdateCallback callback) {
        callback.onSelfUpdateInfo(0, this.engine.getUpdateInfo());
    }
}
