/*
 * Reports a category request outcome to a CategoryAppEngineCallback with the stored requestId,
 * errorCode and hasMore and a null list. invoke casts its argument to CategoryAppEngineCallback
 * before forwarding.
 */
package unnamed;

import com.tencent.assistant.module.callback.CallbackHelper;
import com.tencent.qqappmarket.hd.callback.CategoryAppEngineCallback;
import com.tencent.qqappmarket.hd.module.CategoryAppEngine;

public class CategoryPageCaller implements CallbackHelper.Caller {
    public CategoryPageCaller(CategoryAppEngine engine, int requestId, int errorCode, boolean hasMore)
    {
        this.engine = engine;
        this.requestId= requestId;
        this.errorCode = errorCode;
        this.hasMore = hasMore;
    }

    @Override
    public void invoke(Object callback)
    {
        notifyCallback(((CategoryAppEngineCallback)callback));
    }

    public void notifyCallback(CategoryAppEngineCallback callback)
    {
        // The list is null whatever errorCode holds, so even a result with code 0 carries no apps;
        // hasMore is passed through unchanged.
        callback.onCategoryAppLoaded(requestId, errorCode, hasMore, null);
    }

    final CategoryAppEngine engine;
    final boolean hasMore;
    final int errorCode;
    final int requestId;
}
