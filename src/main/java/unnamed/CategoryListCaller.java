/*
 * Delivers a category app list to a CategoryAppEngineCallback with error code 0 and hasMore false.
 * The list is held as a List and passed through without copying.
 */
package unnamed;

import com.tencent.assistant.module.callback.CallbackHelper;
import com.tencent.qqappmarket.hd.callback.CategoryAppEngineCallback;
import com.tencent.qqappmarket.hd.module.CategoryAppEngine;

import java.util.List;

public class CategoryListCaller implements CallbackHelper.Caller {
    public CategoryListCaller(CategoryAppEngine engine, int requestId, List appList)
    {
        this.engine = engine;
        this.requestId = requestId;
        this.appList = appList;
    }

    @Override
    public void invoke(Object callback)
    {
        notifyCallback(((CategoryAppEngineCallback)callback));
    }

    public void notifyCallback(CategoryAppEngineCallback callback)
    {
        // hasMore is always false here, whatever the list holds.
        callback.onCategoryAppLoaded(requestId, 0, false, appList);
    }

    final CategoryAppEngine engine;
    final List appList;
    final int requestId;
}
