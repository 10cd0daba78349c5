/*
 * Delivers a list of one-more apps to a OneMoreAppEngineCallback with code 0. The engine's pending
 * request id is read when deliver runs, so it is the id at that moment rather than when the caller
 * was built.
 */
package unnamed;

import com.tencent.assistant.module.OneMoreAppEngine;
import com.tencent.assistant.module.callback.CallbackHelper;
import com.tencent.assistant.module.callback.OneMoreAppEngineCallback;

import java.util.ArrayList;

public class OneMoreAppListCaller implements CallbackHelper.Caller {
	final OneMoreAppEngine engine;
	final ArrayList items;
	
	public OneMoreAppListCaller(OneMoreAppEngine host, ArrayList list) {
		this.engine = host;
		this.items = list;
	}
	
	public void deliver(OneMoreAppEngineCallback callback) {
		callback.onOneMoreAppsLoaded(OneMoreAppEngine.getPendingRequestId(this.engine), 0, this.items);
	}

	@Override
	public void invoke(Object callback) {
		deliver((OneMoreAppEngineCallback)callback);
	}
}
