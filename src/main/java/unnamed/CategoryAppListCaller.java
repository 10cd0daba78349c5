/*
 * Delivers a category app-list response to one listener: invoke casts it, and dispatch calls
 * onCategoryIndexRefreshed with the request id, 0, the stored page index and the response's
 * cateAppList.
 */
package unnamed;

import com.tencent.assistant.module.callback.CallbackHelper;
import com.tencent.qqappmarket.hd.callback.CategoryIndexEngineCallback;
import com.tencent.qqappmarket.hd.jce.GetCateAppListRsp;
import com.tencent.qqappmarket.hd.module.CategoryIndexEngine;

public class CategoryAppListCaller implements CallbackHelper.Caller {
	public CategoryAppListCaller(CategoryIndexEngine engine, int requestId, int pageIndex, GetCateAppListRsp rsp) {
		this.engine = engine;
		this.requestId = requestId;
		this.pageIndex = pageIndex;
		this.rsp = rsp;
	}

	public void dispatch(CategoryIndexEngineCallback callback) {
		if (callback != null) {
			// rsp is read only here, so a null rsp throws NullPointerException only when a
			// non-null callback is reached.
			callback.onCategoryIndexRefreshed(this.requestId, 0, this.pageIndex, this.rsp.cateAppList);
		}
	}

	@Override
	public void invoke(Object listener) {
		dispatch((CategoryIndexEngineCallback) listener);
	}

	final CategoryIndexEngine engine;
	final int pageIndex;
	final GetCateAppListRsp rsp;
	final int requestId;
}
