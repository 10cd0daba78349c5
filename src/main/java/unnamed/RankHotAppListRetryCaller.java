/*
 * Created by RankHotAppListRetryRunnable when loading the cache fails. It reports the runnable's
 * offset and limit, the engine's use-cache flag and last attach data, true, and null lists to a
 * RankHotAppListEngineCallback.
 */
package unnamed;

import com.tencent.assistant.module.RankHotAppListEngine;
import com.tencent.assistant.module.callback.CallbackHelper;
import com.tencent.assistant.module.callback.RankHotAppListEngineCallback;

class RankHotAppListRetryCaller implements CallbackHelper.Caller {
	final RankHotAppListRetryRunnable owner;
	
	RankHotAppListRetryCaller(RankHotAppListRetryRunnable host) {
		this.owner = host;
	}
	
	public void deliver(RankHotAppListEngineCallback callback) {
		callback.onHotAppListLoaded(
				this.owner.offset, 
				this.owner.limit, 
				RankHotAppListEngine.isUseCache(this.owner.engine), 
				RankHotAppListEngine.getLastAttachData(this.owner.engine), 
				true, 
				null, 
				null);
	}

	@Override
	public void invoke(Object callback) {
		deliver((RankHotAppListEngineCallback)callback);
	}
}
