/*
 * Delivers one finished category load to a callback: the request id, result code 0, the engine's
 * app categories as read at call time, and the two lists kept from construction.
 */
package unnamed;

import com.tencent.assistant.module.CategoryEngine;
import com.tencent.assistant.module.callback.CallbackHelper;
import com.tencent.assistant.module.callback.CategoryEngineCallback;

import java.util.ArrayList;

public class CategoriesLoadedCaller implements CallbackHelper.Caller<CategoryEngineCallback> {
    final CategoryEngine engine;
    final int requestId;
    final ArrayList categories;
    final ArrayList subCategories;

    public CategoriesLoadedCaller(CategoryEngine engine, int requestId, ArrayList categories, ArrayList subCategories) {
        this.engine = engine;
        this.requestId = requestId;
        this.categories = categories;
        this.subCategories = subCategories;
    }

    @Override
    public void invoke(CategoryEngineCallback callback) {
        // A null callback is skipped without error; the kept lists are passed on as they are, not
        // copied.
        if (callback != null) {
            callback.onCategoriesLoaded(requestId, 0,
                    CategoryEngine.getAppCategories(engine),
                    categories, subCategories);
        }
    }
}
