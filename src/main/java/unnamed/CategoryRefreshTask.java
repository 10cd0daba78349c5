/*
 * Asks the category engine to send a new category request and logs the start. It does nothing if
 * the engine reports it is already loading, so repeated runs do not stack requests.
 */
package unnamed;

import com.tencent.assistant.module.CategoryEngine;
import com.tencent.assistant.utils.XLog;

public class CategoryRefreshTask implements Runnable {
    final CategoryEngine engine;

    public CategoryRefreshTask(CategoryEngine engine) {
        this.engine = engine;
    }

    @Override
    public void run() {
        if (!engine.isLoading()) {
            XLog.debug("CategoryEngine start to refresh.");
            engine.sendCategoryRequest();
        }
    }
}
