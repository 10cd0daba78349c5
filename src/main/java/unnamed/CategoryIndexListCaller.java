/*
 * Passes a loaded category-index page to a listener: dispatch calls onCategoryIndexLoaded with the
 * request id, 0, the stored total and the item list, and ignores a null callback. The list is the
 * same ArrayList given to the constructor, so the listener sees any change the creator makes to it
 * before dispatch.
 */
package unnamed;

import com.tencent.assistant.module.callback.CallbackHelper;
import com.tencent.qqappmarket.hd.callback.CategoryIndexEngineCallback;
import com.tencent.qqappmarket.hd.module.CategoryIndexEngine;

import java.util.ArrayList;

public class CategoryIndexListCaller implements CallbackHelper.Caller {
	public CategoryIndexListCaller(CategoryIndexEngine engine, int requestId, int total, ArrayList items) {
		this.engine = engine;
		this.requestId = requestId;
		this.total = total;
		this.items = items;
	}

	public void dispatch(CategoryIndexEngineCallback callback) {
		if (callback != null) {
			callback.onCategoryIndexLoaded(this.requestId, 0, this.total, this.items);
		}
	}

	@Override
	public void invoke(Object listener) {
		dispatch((CategoryIndexEngineCallback) listener);
	}

	final ArrayList items;
	final CategoryIndexEngine engine;
	final int requestId;
	final int total;
}
