/*
 * Calls onTagEngineLoaded with the stored request id, the stored value and a null tag list. Unlike
 * the category-index callers it has no null check, so a null listener makes dispatch throw
 * NullPointerException.
 */
package unnamed;

import com.tencent.assistant.module.callback.CallbackHelper;
import com.tencent.qqappmarket.hd.callback.TagEngineCallback;
import com.tencent.qqappmarket.hd.module.CategoryTagEngine;

public class CategoryTagCaller implements CallbackHelper.Caller {
	public CategoryTagCaller(CategoryTagEngine engine, int requestId, int value) {
		this.engine = engine;
		this.requestId = requestId;
		this.value = value;
	}

	public void dispatch(TagEngineCallback callback) {
		callback.onTagEngineLoaded(this.requestId, this.value, null);
	}

	@Override
	public void invoke(Object listener) {
		dispatch((TagEngineCallback) listener);
	}

	final CategoryTagEngine engine;
	final int requestId;
	final int value;
}
