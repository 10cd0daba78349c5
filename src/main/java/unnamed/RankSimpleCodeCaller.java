package unnamed;

import com.tencent.assistant.module.callback.CallbackHelper;
import com.tencent.qqappmarket.hd.callback.RankSimpleCallback;
import com.tencent.qqappmarket.hd.module.RankSimpleEngine;

/**
 * Reports the failure of the rank request seqId with its error code; the second-page request
 * feeds the list marked top, as in a success.
 */
public class RankSimpleCodeCaller implements CallbackHelper.Caller<RankSimpleCallback> {
    final RankSimpleEngine engine;
    final int errorCode;
    final int seqId;

    public RankSimpleCodeCaller(RankSimpleEngine engine, int errorCode, int seqId) {
        this.engine = engine;
        this.errorCode = errorCode;
        this.seqId = seqId;
    }

    @Override
    public void invoke(RankSimpleCallback callback) {
        callback.onSimpleRankLoaded(this.seqId, this.errorCode, RankSimpleEngine.getRankType(this.engine), this.seqId == this.engine.secondRequestId, null);
    }
}
