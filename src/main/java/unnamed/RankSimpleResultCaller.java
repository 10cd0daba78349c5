/*
 * Hands one page of rank results to a RankSimpleCallback with error code 0, the request id it
 * answers, and the rank type read from the engine when invoke runs.
 */
package unnamed;

import com.tencent.assistant.module.callback.CallbackHelper;
import com.tencent.qqappmarket.hd.callback.RankSimpleCallback;
import com.tencent.qqappmarket.hd.module.RankSimpleEngine;
import java.util.ArrayList;

/**
 * Delivers one loaded rank page; top tells the first list from the second.
 */
public class RankSimpleResultCaller implements CallbackHelper.Caller<RankSimpleCallback> {
    final RankSimpleEngine engine;
    final int requestId;
    final boolean top;
    /**
     * The page's entries are passed to the callback as this same reference; nothing here copies or
     * checks them.
     */
    final ArrayList list;

    public RankSimpleResultCaller(RankSimpleEngine engine, int requestId, boolean top, ArrayList list) {
        this.engine = engine;
        this.requestId = requestId;
        this.top = top;
        this.list = list;
    }

    @Override
    public void invoke(RankSimpleCallback callback) {
        callback.onSimpleRankLoaded(this.requestId, 0, RankSimpleEngine.getRankType(this.engine), this.top, this.list);
    }
}
