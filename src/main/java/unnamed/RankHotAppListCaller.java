/*
 * Delivers a hot-app list to a RankHotAppListEngineCallback with -1, 0 and the engine's has-more
 * and attach data. Then come true, the stored items, and last the engine's app list read at
 * delivery time.
 */
package unnamed;

import com.tencent.assistant.module.RankHotAppListEngine;
import com.tencent.assistant.module.callback.CallbackHelper;
import com.tencent.assistant.module.callback.RankHotAppListEngineCallback;

import java.util.ArrayList;

public class RankHotAppListCaller implements CallbackHelper.Caller {
	final RankHotAppListEngine engine;
	final ArrayList items;
	
	public RankHotAppListCaller(RankHotAppListEngine host, ArrayList list) {
		this.engine = host;
		this.items = list;
	}

	@Override
	public void invoke(Object callback) {
		deliver((RankHotAppListEngineCallback)callback);
	}
	
	public void deliver(RankHotAppListEngineCallback callback) {
		// Compared with RankHotAppListFlaggedCaller, the stored list and the engine's list sit in
		// swapped positions.
		callback.onHotAppListLoaded(
				-1,
				0,
				RankHotAppListEngine.hasMore(this.engine),
				RankHotAppListEngine.getAttachData(this.engine),
				true,
				this.items,
				RankHotAppListEngine.getAppList(this.engine));
	}
}
