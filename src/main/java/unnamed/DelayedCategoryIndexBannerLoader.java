/*
 * Sleeps 200 ms, then behaves like CategoryIndexBannerLoader: it cancels a pending banner request
 * with id 0 or more, sends one with type 3 when the category id is -1 or type 2 otherwise, and
 * stores the new id. The category is read after the sleep, so a category set during the wait
 * decides the type.
 */
package unnamed;

import com.tencent.qqappmarket.hd.jce.GetBannerReq;
import com.tencent.qqappmarket.hd.module.CategoryIndexEngine;

import java.util.ArrayList;

public class DelayedCategoryIndexBannerLoader implements Runnable {
	public DelayedCategoryIndexBannerLoader(CategoryIndexEngine engine) {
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
		if (CategoryIndexEngine.getBannerRequestId(this.engine) >= 0) {
			this.engine.cancelRequest(CategoryIndexEngine.getBannerRequestId(this.engine));
		}
		GetBannerReq req = new GetBannerReq();
		if (CategoryIndexEngine.getCategoryId(this.engine) == -1L) {
			ArrayList type = new ArrayList();
			type.add(Integer.valueOf(3));
			req.setTypes(type);
		} else {
			ArrayList type = new ArrayList();
			type.add(Integer.valueOf(2));
			req.setTypes(type);
		}
		CategoryIndexEngine.setBannerRequestId(this.engine, this.engine.sendRequest(req));
	}

	final CategoryIndexEngine engine;
}
