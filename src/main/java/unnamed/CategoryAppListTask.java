/*
 * Cancels the engine's pending category-app request when its stored id is 0 or more. It then sends
 * a GetCateAppListReq whose reqType is the categoryId given at construction, and stores the
 * returned id for later cancelling.
 */
package unnamed;

import com.tencent.qqappmarket.hd.jce.GetCateAppListReq;
import com.tencent.qqappmarket.hd.module.CategoryIndexEngine;

public class CategoryAppListTask implements Runnable {
	public CategoryAppListTask(CategoryIndexEngine e, int categoryId) {
		this.engine = e;
		this.categoryId = categoryId;
	}

	@Override
	public void run() {
		if (CategoryIndexEngine.getCateAppRequestId(this.engine) >= 0) {
			this.engine.cancelRequest(CategoryIndexEngine.getCateAppRequestId(this.engine));
		}
		GetCateAppListReq req = new GetCateAppListReq();
		req.reqType = this.categoryId;
		CategoryIndexEngine.setCateAppRequestId(this.engine, this.engine.sendRequest(req));
	}

	final int categoryId;
	final CategoryIndexEngine engine;
}
