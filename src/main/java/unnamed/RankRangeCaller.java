/*
 * Reports a rank load to a RankCallback with the stored offset and limit and a null list, the same
 * shape RankListCaller uses but without items.
 */
package unnamed;

import com.tencent.assistant.module.RankEngine;
import com.tencent.assistant.module.callback.CallbackHelper;
import com.tencent.qqappmarket.hd.callback.RankCallback;

public class RankRangeCaller implements CallbackHelper.Caller {
	final RankEngine engine;
	final int offset;
	final int limit;
	
	public RankRangeCaller(RankEngine host, int request, int response) {
		this.engine = host;
		this.offset = request;
		this.limit = response;
	}

	@Override
	public void invoke(Object callback) {
		deliver((RankCallback)callback);
	}
	
	public void deliver(RankCallback callback) {
		callback.onRankLoaded(
				this.offset, 
				this.limit, 
				null);
	}
}
