/*
 * Passes the update info read through the static TafSelfUpdateEngine.accessUpdateInfo, not
 * getUpdateInfo, to a SelfUpdateCallback with code 0. The value is read when invoke runs, not when
 * this caller is built.
 */
package unnamed;

import com.tencent.assistant.module.callback.CallbackHelper;
import com.tencent.qqappmarket.hd.callback.SelfUpdateCallback;
import com.tencent.qqappmarket.hd.module.TafSelfUpdateEngine;

/**
 * Hands the cached newer version to a manual check.
 */
public class SelfUpdateVersionCaller implements CallbackHelper.Caller<SelfUpdateCallback> {
    final TafSelfUpdateEngine engine;

    public SelfUpdateVersionCaller(TafSelfUpdateEngine engine) {
        this.engine = engine;
    }

    @Override
    public void invoke(SelfUpdateCallback callback) {
        callback.onSelfUpdateInfo(0, TafSelfUpdateEngine.accessUpdateInfo(this.engine));
    }
}
