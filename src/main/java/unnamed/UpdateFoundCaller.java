package unnamed;

import com.tencent.assistant.module.callback.CallbackHelper;
import com.tencent.qqappmarket.hd.callback.SelfUpdateCallback;
import com.tencent.qqappmarket.hd.module.SelfUpdateEngine;

/**
 * Reports the newer version the update server just described.
 */
public class UpdateFoundCaller implements CallbackHelper.Caller<SelfUpdateCallback> {
    final SelfUpdateEngine engine;

    public UpdateFoundCaller(SelfUpdateEngine engine) {
        this.engine = engine;
    }

    @Override
    public void invoke(SelfUpdateCallback callback) {
        callback.onSelfUpdateInfo(0, this.engine.getUpdateInfo());
    }
}
