/*
 * Waits 200 ms on the running thread, then does what CategoryAppListLoader does. It cancels a
 * pending app-list request with id 0 or more, sends a request for the current category with list
 * type 263 and page size 24, and stores the new id.
 */
package unnamed;

import com.tencent.qqappmarket.hd.jce.GetAppListReq;
import com.tencent.qqappmarket.hd.module.CategoryIndexEngine;

public class DelayedCategoryAppListLoader implements Runnable {
	public DelayedCategoryAppListLoader(CategoryIndexEngine engine) {
		this.engine = engine;
	}

	@Override
	public void run() {
		try {
			Thread.currentThread();
			Thread.sleep(200);
		} catch (InterruptedException e) {
			// An interrupt only ends the wait early; the request below is still sent.
			e.printStackTrace();
		}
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
