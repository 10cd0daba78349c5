/*
 * Cancels any pending banner request whose stored id is 0 or more and sends a fresh banner request
 * with a single type chosen from the engine's category: 3 when the category id is -1, otherwise 2.
 * The new request id is stored on the engine so the next run can cancel it.
 */
package unnamed;

import com.tencent.qqappmarket.hd.jce.GetBannerReq;
import com.tencent.qqappmarket.hd.module.CategoryIndexEngine;

import java.util.ArrayList;

public class CategoryIndexBannerLoader implements Runnable {
	public CategoryIndexBannerLoader(CategoryIndexEngine engine) {
		this.engine = engine;
	}

	@Override
	public void run() {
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
