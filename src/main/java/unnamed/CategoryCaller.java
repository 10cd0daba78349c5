/*
 * Delivers the engine's category lists to a CategoryEngineCallback, reading them through the
 * engine's static accessors when invoke runs rather than when the caller is built.
 */
package unnamed;

import com.tencent.assistant.module.CategoryEngine;
import com.tencent.assistant.module.callback.CallbackHelper;
import com.tencent.assistant.module.callback.CategoryEngineCallback;

public class CategoryCaller implements CallbackHelper.Caller<CategoryEngineCallback> {
    final CategoryEngine engine;

    public CategoryCaller(CategoryEngine engine) {
        this.engine = engine;
    }

    @Override
    public void invoke(CategoryEngineCallback callback) {
        // Request id is fixed at -1 and status at 0, whereas CategoryFailCaller passes the real id
        // and status.
        callback.onCategoriesLoaded(-1, 0,
                CategoryEngine.getAppCategories(engine),
                CategoryEngine.getPrimaryCategories(engine),
                CategoryEngine.getSecondaryCategories(engine));
    }
}
