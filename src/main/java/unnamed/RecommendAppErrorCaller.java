/*
 * Reports a recommend-app load to a RecommendAppCallback with the two stored ints and a null list,
 * whereas RecommendAppListCaller passes 0 second together with the response's app list.
 */
package unnamed;

import com.tencent.assistant.module.RecommendAppEngine;
import com.tencent.assistant.module.callback.CallbackHelper;
import com.tencent.assistant.module.callback.RecommendAppCallback;

public class RecommendAppErrorCaller implements CallbackHelper.Caller {
	final RecommendAppEngine engine;
	final int offset;
	final int limit;
	
	public RecommendAppErrorCaller(RecommendAppEngine host, int request, int response) {
		this.engine = host;
		this.offset = request;
		this.limit = response;
	}
	
	public void deliver(RecommendAppCallback callback) {
		callback.onRecommendAppsLoaded(this.offset, this.limit, null);
	}

	@Override
	public void invoke(Object callback) {
		deliver((RecommendAppCallback)callback);
	}
}
