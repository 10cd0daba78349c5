/*
 * Sends two notifications to one non-null listener in a fixed order. The first is
 * onCategoryIndexLoaded with 0, -1, 0 and null, and the second is onCategoryIndexRefreshed with 0,
 * -1, the stored request id and null. Both the loaded and the refreshed paths therefore receive
 * null data.
 */
package unnamed;

import com.tencent.assistant.module.callback.CallbackHelper;
import com.tencent.qqappmarket.hd.callback.CategoryIndexEngineCallback;
import com.tencent.qqappmarket.hd.module.CategoryIndexEngine;

public class CategoryIndexIdErrorCaller implements CallbackHelper.Caller {
	public CategoryIndexIdErrorCaller(CategoryIndexEngine e, int requestId) {
		this.engine = e;
		this.requestId = requestId;
	}

	public void dispatch(CategoryIndexEngineCallback callback) {
		if (callback != null) {
			callback.onCategoryIndexLoaded(0, -1, 0, null);
			callback.onCategoryIndexRefreshed(0, -1, this.requestId, null);
		}
	}

	@Override
	public void invoke(Object listener) {
		dispatch((CategoryIndexEngineCallback) listener);
	}

	final CategoryIndexEngine engine;
	final int requestId;
}
