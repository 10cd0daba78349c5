/*
 * Reports a failed category load to each callback, passing the stored request id and status with
 * all three category lists set to null.
 */
package unnamed;

import com.tencent.assistant.module.CategoryEngine;
import com.tencent.assistant.module.callback.CallbackHelper;
import com.tencent.assistant.module.callback.CategoryEngineCallback;

public class CategoryFailCaller implements CallbackHelper.Caller<CategoryEngineCallback> {
    final CategoryEngine engine;
    final int requestId;
    final int status;

    public CategoryFailCaller(CategoryEngine engine, int requestId, int status) {
        this.engine = engine;
        this.requestId = requestId;
        this.status = status;
    }

    @Override
    public void invoke(CategoryEngineCallback callback) {
        // This is the only caller in these files that checks for a null callback; a null callback
        // is skipped.
        if (callback != null) {
            callback.onCategoriesLoaded(requestId, status, null, null, null);
        }
    }
}
