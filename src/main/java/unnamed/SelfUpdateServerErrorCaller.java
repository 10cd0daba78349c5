/*
 * Notifies a SelfUpdateCallback with result code -1 and null info. Unlike the 0 sent with null
 * info elsewhere, the code alone marks this failure.
 */
package unnamed;

import com.tencent.assistant.module.callback.CallbackHelper;
import com.tencent.qqappmarket.hd.callback.SelfUpdateCallback;
import com.tencent.qqappmarket.hd.module.TafSelfUpdateEngine;

/**
 * Reports an answer the server marked as failed: no update info.
 */
public class SelfUpdateServerErrorCaller implements CallbackHelper.Caller<SelfUpdateCallback> {
    final TafSelfUpdateEngine engine;

    public SelfUpdateServerErrorCaller(TafSelfUpdateEngine engine) {
        this.engine = engine;
    }

    @Override
    public void invoke(SelfUpdateCallback callback) {
        callback.onSelfUpdateInfo(-1, null);
    }
}
