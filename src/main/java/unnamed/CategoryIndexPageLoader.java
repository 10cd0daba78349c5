/*
 * Cancels the engine's pending banner and app-list requests without sending new ones. Unlike the
 * loaders, it cancels only ids greater than 0, so a stored id of 0 is left in place.
 */
package unnamed;

import com.tencent.qqappmarket.hd.module.CategoryIndexEngine;

public class CategoryIndexPageLoader implements Runnable {
	public CategoryIndexPageLoader(CategoryIndexEngine engine) {
		this.engine = engine;
	}

	@Override
	public void run() {
		if (CategoryIndexEngine.getBannerRequestId(this.engine) > 0) {
			this.engine.cancelRequest(CategoryIndexEngine.getBannerRequestId(this.engine));
		}
		if (CategoryIndexEngine.getAppListRequestId(this.engine) > 0) {
			this.engine.cancelRequest(CategoryIndexEngine.getAppListRequestId(this.engine));
		}
	}

	final CategoryIndexEngine engine;
}
