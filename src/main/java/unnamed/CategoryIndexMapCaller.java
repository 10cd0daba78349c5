/*
 * Hands a loaded map to a listener through onCategoryIndexMapLoaded, with the request id first, 0
 * second and the same Map object given to the constructor. A null callback is skipped, and a
 * listener of another type fails the cast in invoke.
 */
package unnamed;

import com.tencent.assistant.module.callback.CallbackHelper;
import com.tencent.qqappmarket.hd.callback.CategoryIndexEngineCallback;
import com.tencent.qqappmarket.hd.module.CategoryIndexEngine;

import java.util.Map;

public class CategoryIndexMapCaller implements CallbackHelper.Caller {
	public CategoryIndexMapCaller(CategoryIndexEngine engine, int requestId, Map map) {
		this.engine = engine;
		this.requestId = requestId;
		this.map = map;
	}

	public void dispatch(CategoryIndexEngineCallback callback) {
		if (callback != null) {
			callback.onCategoryIndexMapLoaded(this.requestId, 0, this.map);
		}
	}

	@Override
	public void invoke(Object listener) {
		dispatch((CategoryIndexEngineCallback) listener);
	}

	final Map map;
	final CategoryIndexEngine engine;
	final int requestId;
}
