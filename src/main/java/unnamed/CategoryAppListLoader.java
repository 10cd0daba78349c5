/*
 * Cancels the engine's pending app-list request if its stored id is 0 or more, then sends a new
 * one for the current category with list type 263 and page size 24. It stores the returned id so
 * the next run can cancel it.
 */
package unnamed;

import com.tencent.qqappmarket.hd.jce.GetAppListReq;
import com.tencent.qqappmarket.hd.module.CategoryIndexEngine;

public class CategoryAppListLoader implements Runnable {
	public CategoryAppListLoader(CategoryIndexEngine engine) {
		this.engine = engine;
	}

	@Override
	public void run() {
		if (CategoryIndexEngine.getAppListRequestId(this.engine) >= 0) {
			this.engine.cancelRequest(CategoryIndexEngine.getAppListRequestId(this.engine));
		}
		GetAppListReq req = new GetAppListReq();
		req.listType = 263;
		req.pageSize = 24;
		req.categoryId = (int) CategoryIndexEngine.getCategoryId(this.engine);
		req.contextData = new byte[0];
		CategoryIndexEngine.setAppListRequestId(this.engine, this.engine.sendRequest(req));
	}

	final CategoryIndexEngine engine;
}
