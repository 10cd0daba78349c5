/*
 * Calls onCategoryIndexLoaded on a non-null listener with 0 first, then the start and end values
 * given at construction, and a null list. For example, start 2 and end 5 arrive as
 * onCategoryIndexLoaded(0, 2, 5, null).
 */
package unnamed;

import com.tencent.assistant.module.callback.CallbackHelper;
import com.tencent.qqappmarket.hd.callback.CategoryIndexEngineCallback;
import com.tencent.qqappmarket.hd.module.CategoryIndexEngine;

public class CategoryIndexRangeCaller implements CallbackHelper.Caller {
	public CategoryIndexRangeCaller(CategoryIndexEngine e, int start, int end) {
		this.engine = e;
		this.start = start;
		this.end = end;
	}

	public void dispatch(CategoryIndexEngineCallback callback) {
		if (callback != null) {
			callback.onCategoryIndexLoaded(0, this.start, this.end, null);
		}
	}

	@Override
	public void invoke(Object listener) {
		dispatch((CategoryIndexEngineCallback) listener);
	}

	final int end;
	final CategoryIndexEngine engine;
	final int start;
}
