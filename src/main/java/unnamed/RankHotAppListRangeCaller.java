/*
 * Reports a hot-app-list outcome without lists to a RankHotAppListEngineCallback. It passes the
 * stored offset and limit, the engine's use-cache flag and last attach data read at delivery time,
 * false, and two nulls.
 */
package unnamed;

import com.tencent.assistant.module.RankHotAppListEngine;
import com.tencent.assistant.module.callback.CallbackHelper;
import com.tencent.assistant.module.callback.RankHotAppListEngineCallback;

public class RankHotAppListRangeCaller implements CallbackHelper.Caller {
	final RankHotAppListEngine engine;
	final int offset;
	final int limit;
	
	public RankHotAppListRangeCaller(RankHotAppListEngine host, int request, int response) {
		this.engine = host;
		this.offset = request;
		this.limit = response;
	}
	
	public void deliver(RankHotAppListEngineCallback callback) {
		// This matches RankHotAppListRetryCaller except for the fifth argument, which is false
		// here and true there.
		callback.onHotAppListLoaded(
				this.offset, 
				this.limit, 
				RankHotAppListEngine.isUseCache(this.engine), 
				RankHotAppListEngine.getLastAttachData(this.engine), 
				false, 
				null, 
				null);
	}

	@Override
	public void invoke(Object callback) {
		deliver((RankHotAppListEngineCallback)callback);
	}
}
