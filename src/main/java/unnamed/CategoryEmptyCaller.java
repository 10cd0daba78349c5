/*
 * Sends a CategoryAppEngineCallback an empty result that carries no stored request id. invoke
 * casts the untyped callback and forwards it.
 */
package unnamed;

import com.tencent.assistant.module.callback.CallbackHelper;
import com.tencent.qqappmarket.hd.callback.CategoryAppEngineCallback;
import com.tencent.qqappmarket.hd.module.CategoryAppEngine;

public class CategoryEmptyCaller implements CallbackHelper.Caller {
    public CategoryEmptyCaller(CategoryAppEngine engine)
    {
        this.engine = engine;
    }

    @Override
    public void invoke(Object callback)
    {
        notifyCallback(((CategoryAppEngineCallback)callback));
    }

    public void notifyCallback(CategoryAppEngineCallback callback)
    {
        // Request id and error code are both 0, hasMore is false and the list is null, so a
        // listener cannot tie this call to a particular request.
        callback.onCategoryAppLoaded(0, 0, false, null);
    }

    final CategoryAppEngine engine;
}
