/*
 * After a 200 ms sleep, cancels any pending category-app request with id 0 or more and sends a new
 * one. Its reqType is the engine's selectedTab, read after the sleep, and the returned id is
 * stored for later cancelling.
 */
package unnamed;

import com.tencent.qqappmarket.hd.jce.GetCateAppListReq;
import com.tencent.qqappmarket.hd.module.CategoryIndexEngine;

public class DelayedCategoryAppListTask implements Runnable {
	public DelayedCategoryAppListTask(CategoryIndexEngine engine) {
		this.engine = engine;
	}

	@Override
	public void run() {
		try {
			Thread.currentThread();
			Thread.sleep(200);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		if (CategoryIndexEngine.getCateAppRequestId(this.engine) >= 0) {
			this.engine.cancelRequest(CategoryIndexEngine.getCateAppRequestId(this.engine));
		}
		GetCateAppListReq req = new GetCateAppListReq();
		req.reqType = this.engine.selectedTab;
		CategoryIndexEngine.setCateAppRequestId(this.engine, this.engine.sendRequest(req));
	}

	final CategoryIndexEngine engine;
}
