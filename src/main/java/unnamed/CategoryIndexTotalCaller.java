/*
 * Calls onCategoryIndexRefreshed on a non-null listener with 0, the stored request id, the
 * engine's selectedTab and a null list. selectedTab is read when dispatch runs, not at
 * construction, so the listener receives any tab set in between.
 */
package unnamed;

import com.tencent.assistant.module.callback.CallbackHelper;
import com.tencent.qqappmarket.hd.callback.CategoryIndexEngineCallback;
import com.tencent.qqappmarket.hd.module.CategoryIndexEngine;

public class CategoryIndexTotalCaller implements CallbackHelper.Caller {
	public CategoryIndexTotalCaller(CategoryIndexEngine engine, int requestId) {
		this.engine = engine;
		this.requestId = requestId;
	}

	public void dispatch(CategoryIndexEngineCallback callback) {
		if (callback != null) {
			callback.onCategoryIndexRefreshed(0, this.requestId, this.engine.selectedTab, null);
		}
	}

	@Override
	public void invoke(Object listener) {
		dispatch((CategoryIndexEngineCallback) listener);
	}

	final CategoryIndexEngine engine;
	final int requestId;
}
