/*
 * Calls onCategoryIndexMapLoaded with 0, -1 and a null map on a non-null listener; a null callback
 * is skipped, and a listener of another type fails the cast in invoke.
 */
package unnamed;

import com.tencent.assistant.module.callback.CallbackHelper;
import com.tencent.qqappmarket.hd.callback.CategoryIndexEngineCallback;
import com.tencent.qqappmarket.hd.module.CategoryIndexEngine;

public class CategoryIndexFailCaller implements CallbackHelper.Caller {
	public CategoryIndexFailCaller(CategoryIndexEngine engine) {
		this.engine = engine;
	}

	public void dispatch(CategoryIndexEngineCallback callback) {
		if (callback != null) {
			callback.onCategoryIndexMapLoaded(0, -1, null);
		}
	}

	@Override
	public void invoke(Object listener) {
		dispatch((CategoryIndexEngineCallback) listener);
	}

	final CategoryIndexEngine engine;
}
