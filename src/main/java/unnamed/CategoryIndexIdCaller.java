/*
 * Calls onCategoryIndexMapLoaded on a non-null listener with 0 first, the stored request id second
 * and a null map, so the id sits in the second slot, not the first slot CategoryIndexMapCaller
 * uses.
 */
package unnamed;

import com.tencent.assistant.module.callback.CallbackHelper;
import com.tencent.qqappmarket.hd.callback.CategoryIndexEngineCallback;
import com.tencent.qqappmarket.hd.module.CategoryIndexEngine;

public class CategoryIndexIdCaller implements CallbackHelper.Caller {
	public CategoryIndexIdCaller(CategoryIndexEngine e, int requestId) {
		this.engine = e;
		this.requestId = requestId;
	}

	public void dispatch(CategoryIndexEngineCallback callback) {
		if (callback != null) {
			callback.onCategoryIndexMapLoaded(0, this.requestId, null);
		}
	}

	@Override
	public void invoke(Object listener) {
		dispatch((CategoryIndexEngineCallback) listener);
	}

	final CategoryIndexEngine engine;
	final int requestId;
}
