/*
 * Notifies a SelfUpdateCallback with result code 0 and null info. The code matches the one sent
 * with update info, so a callback can tell this case apart only by the null info.
 */
package unnamed;

import com.tencent.assistant.module.callback.CallbackHelper;
import com.tencent.qqappmarket.hd.callback.SelfUpdateCallback;
import com.tencent.qqappmarket.hd.module.TafSelfUpdateEngine;

/**
 * Reports an answer without a usable newer version: no update info.
 */
public class SelfUpdateNetErrorCaller implements CallbackHelper.Caller<SelfUpdateCallback> {
    final TafSelfUpdateEngine engine;

    public SelfUpdateNetErrorCaller(TafSelfUpdateEngine engine) {
        this.engine = engine;
    }

    @Override
    public void invoke(SelfUpdateCallback callback) {
        callback.onSelfUpdateInfo(0, null);
    }
}
