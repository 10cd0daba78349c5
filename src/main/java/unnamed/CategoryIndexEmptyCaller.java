/*
 * Reports a load with no data to one listener: dispatch calls onCategoryIndexLoaded with 0, -1, 0
 * and a null list, and skips a null callback. The stored engine is not read here.
 */
package unnamed;

import com.tencent.assistant.module.callback.CallbackHelper;
import com.tencent.qqappmarket.hd.callback.CategoryIndexEngineCallback;
import com.tencent.qqappmarket.hd.module.CategoryIndexEngine;

public class CategoryIndexEmptyCaller implements CallbackHelper.Caller {
	public CategoryIndexEmptyCaller(CategoryIndexEngine e) {
		this.engine = e;
	}

	public void dispatch(CategoryIndexEngineCallback callback) {
		if (callback != null) {
			callback.onCategoryIndexLoaded(0, -1, 0, null);
		}
	}

	@Override
	public void invoke(Object listener) {
		dispatch((CategoryIndexEngineCallback) listener);
	}

	final CategoryIndexEngine engine;
}
