package unnamed;

import com.tencent.assistant.module.callback.CallbackHelper;
import com.tencent.qqappmarket.hd.callback.SelfUpdateCallback;
import com.tencent.qqappmarket.hd.module.SelfUpdateEngine;

/**
 * Reports an empty answer from the update server as a failure without update info.
 */
public class EmptyResponseCaller implements CallbackHelper.Caller<SelfUpdateCallback> {
    final SelfUpdateEngine engine;

    public EmptyResponseCaller(SelfUpdateEngine engine) {
        this.engine = engine;
    }

    @Override
    public void invoke(SelfUpdateCallback callback) {
        callback.onSelfUpdateInfo(-1, null);
    }
}
