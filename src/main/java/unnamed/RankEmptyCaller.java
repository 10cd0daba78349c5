/*
 * Delivers a rank result of 0, 0 and a null list to a RankCallback, without reading anything from
 * the engine.
 */
package unnamed;

import com.tencent.assistant.module.RankEngine;
import com.tencent.assistant.module.callback.CallbackHelper;
import com.tencent.qqappmarket.hd.callback.RankCallback;

public class RankEmptyCaller implements CallbackHelper.Caller {
	final RankEngine engine;
	
	public RankEmptyCaller(RankEngine host) {
		this.engine = host;
	}
	
	public void deliver(RankCallback callback) {
		callback.onRankLoaded(
				0, 
				0, 
				null);
	}

	@Override
	public void invoke(Object callback) {
		deliver((RankCallback)callback);
	}
}
