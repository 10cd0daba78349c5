/*
 * Tells a rank callback about a page with no apps: request id and error code are both 0, the list
 * is null, and the rank type comes from the engine.
 */
package unnamed;

import com.tencent.assistant.module.callback.CallbackHelper;
import com.tencent.qqappmarket.hd.callback.RankSimpleCallback;
import com.tencent.qqappmarket.hd.module.RankSimpleEngine;

/**
 * Reports a rank page answered without apps.
 */
public class RankSimpleEmptyCaller implements CallbackHelper.Caller<RankSimpleCallback> {
    final RankSimpleEngine engine;
    final boolean top;

    public RankSimpleEmptyCaller(RankSimpleEngine engine, boolean top) {
        this.engine = engine;
        this.top = top;
    }

    @Override
    public void invoke(RankSimpleCallback callback) {
        // top is passed on unchanged, so the callback can tell which of the two lists came back
        // empty.
        callback.onSimpleRankLoaded(0, 0, RankSimpleEngine.getRankType(this.engine), this.top, null);
    }
}
