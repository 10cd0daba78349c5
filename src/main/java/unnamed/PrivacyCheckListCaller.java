/*
 * Caller that passes the stored switch list for seq, with code 0, to each callback it is applied
 * to.
 */
package unnamed;

import com.tencent.assistant.module.callback.CallbackHelper;
import com.tencent.qqappmarket.hd.callback.PrivacyCheckDataCallback;
import com.tencent.qqappmarket.hd.module.PrivacyCheckDataEngine;
import java.util.ArrayList;

/**
 * Delivers the switch list the server returned for the query seq.
 */
public class PrivacyCheckListCaller implements CallbackHelper.Caller<PrivacyCheckDataCallback> {
    final PrivacyCheckDataEngine engine;
    final int seq;
    /**
     * Stored by reference, so every callback gets the same list object and sees changes made by an
     * earlier one.
     */
    final ArrayList switchList;

    public PrivacyCheckListCaller(PrivacyCheckDataEngine engine, int seq, ArrayList switchList) {
        this.engine = engine;
        this.seq = seq;
        this.switchList = switchList;
    }

    @Override
    public void invoke(PrivacyCheckDataCallback callback) {
        // The state is read at invoke time rather than at construction.
        callback.onPrivacyCheckDataLoaded(this.seq, 0, this.switchList, PrivacyCheckDataEngine.getState(this.engine));
    }
}
