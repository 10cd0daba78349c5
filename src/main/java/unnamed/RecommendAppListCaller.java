/*
 * Delivers recommended apps to a RecommendAppCallback as the stored index, code 0 and the appList
 * field of the stored response.
 */
package unnamed;

import com.tencent.assistant.module.RecommendAppEngine;
import com.tencent.assistant.module.callback.CallbackHelper;
import com.tencent.assistant.module.callback.RecommendAppCallback;
import com.tencent.assistant.protocol.jce.GetRecommendAppListResponse;

public class RecommendAppListCaller implements CallbackHelper.Caller {
	final RecommendAppEngine engine;
	final int index;
	final GetRecommendAppListResponse response;
	
	public RecommendAppListCaller(RecommendAppEngine host, int request, GetRecommendAppListResponse content) {
		this.engine = host;
		this.index = request;
		this.response = content;
	}
	
	public void deliver(RecommendAppCallback callback) {
		// The response is dereferenced only when deliver runs, so a null response fails then
		// rather than at construction.
		callback.onRecommendAppsLoaded(this.index, 0, this.response.appList);
	}

	@Override
	public void invoke(Object callback) {
		deliver((RecommendAppCallback)callback);
	}
}
