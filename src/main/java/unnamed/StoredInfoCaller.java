package unnamed;

import com.tencent.assistant.module.callback.CallbackHelper;
import com.tencent.qqappmarket.hd.callback.SelfUpdateCallback;
import com.tencent.qqappmarket.hd.module.SelfUpdateEngine;

/**
 * Reports the update info the engine keeps.
 */
public class StoredInfoCaller implements CallbackHelper.Caller<SelfUpdateCallback> {
    final SelfUpdateEngine engine;

    public StoredInfoCaller(SelfUpdateEngine engine) {
        this.engine = engine;
    }

    @Override
    public void invoke(SelfUpdateCallback callback) {
        callback.onSelfUpdateInfo(0, this.engine.getUpdateInfo());
    }
}
