/*
 * Delivers one page of category apps to a CategoryAppEngineCallback with error code 0 and a
 * caller-supplied hasMore flag. The constructor stores requestId, the flag and the list reference;
 * invoke casts the callback, and notifyCallback passes them on.
 */
package unnamed;

import com.tencent.assistant.module.callback.CallbackHelper;
import com.tencent.qqappmarket.hd.callback.CategoryAppEngineCallback;
import com.tencent.qqappmarket.hd.module.CategoryAppEngine;

import java.util.ArrayList;

public class CategoryFlagListCaller implements CallbackHelper.Caller {
    public CategoryFlagListCaller(CategoryAppEngine engine, int requestId, boolean hasMore, ArrayList appList)
    {
        this.engine = engine;
        this.requestId = requestId;
        this.hasMore = hasMore;
        this.appList = appList;
    }

    @Override
    public void invoke(Object callback)
    {
        notifyCallback(((CategoryAppEngineCallback)callback));
    }

    public void notifyCallback(CategoryAppEngineCallback callback)
    {
        // hasMore is passed through as given, unlike CategoryListCaller, which always sends false.
        callback.onCategoryAppLoaded(requestId, 0, hasMore, appList);
    }

    final CategoryAppEngine engine;
    final ArrayList appList;
    final boolean hasMore;
    final int requestId;
}
