/*
 * Reports a one-more-app load without a list to a OneMoreAppEngineCallback, passing the engine's
 * pending request id, the stored code and null.
 */
package unnamed;

import com.tencent.assistant.module.OneMoreAppEngine;
import com.tencent.assistant.module.callback.CallbackHelper;
import com.tencent.assistant.module.callback.OneMoreAppEngineCallback;

public class OneMoreAppErrorCaller implements CallbackHelper.Caller {
	final OneMoreAppEngine engine;
	final int index;
	
	public OneMoreAppErrorCaller(OneMoreAppEngine host, int response) {
		this.engine = host;
		this.index = response;
	}
	
	public void deliver(OneMoreAppEngineCallback callback) {
		// The pending request id is read from the engine when deliver runs, not when this caller
		// is built.
		callback.onOneMoreAppsLoaded(OneMoreAppEngine.getPendingRequestId(this.engine), this.index, null);
	}

	@Override
	public void invoke(Object callback) {
		deliver((OneMoreAppEngineCallback)callback);
	}
}
