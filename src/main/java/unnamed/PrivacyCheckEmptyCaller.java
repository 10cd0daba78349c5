/*
 * Caller that answers the query seq with result code 0 and no list.
 */
package unnamed;

import com.tencent.assistant.module.callback.CallbackHelper;
import com.tencent.qqappmarket.hd.callback.PrivacyCheckDataCallback;
import com.tencent.qqappmarket.hd.module.PrivacyCheckDataEngine;

/**
 * Reports a query (seq) answered without a switch list.
 */
public class PrivacyCheckEmptyCaller implements CallbackHelper.Caller<PrivacyCheckDataCallback> {
    final PrivacyCheckDataEngine engine;
    final int seq;

    public PrivacyCheckEmptyCaller(PrivacyCheckDataEngine engine, int seq) {
        this.engine = engine;
        this.seq = seq;
    }

    @Override
    public void invoke(PrivacyCheckDataCallback callback) {
        // Same code 0 as PrivacyCheckListCaller, but with a null list. The state is read from the
        // engine at invoke time.
        callback.onPrivacyCheckDataLoaded(this.seq, 0, null, PrivacyCheckDataEngine.getState(this.engine));
    }
}
