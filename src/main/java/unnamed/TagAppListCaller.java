package unnamed;

import com.tencent.assistant.module.callback.CallbackHelper;
import com.tencent.qqappmarket.hd.callback.CategoryAppEngineCallback;
import com.tencent.qqappmarket.hd.module.TagAppEngine;
import java.util.List;

/**
 * Delivers a page of a tag's apps that was fetched ahead of time.
 */
public class TagAppListCaller implements CallbackHelper.Caller<CategoryAppEngineCallback> {
    final TagAppEngine engine;
    final int requestId;
    final List appList;

    public TagAppListCaller(TagAppEngine engine, int requestId, List appList) {
        this.engine = engine;
        this.requestId = requestId;
        this.appList = appList;
    }

    @Override
    public void invoke(CategoryAppEngineCallback callback) {
        callback.onCategoryAppLoaded(this.requestId, 0, this.engine.hasMore(), this.appList);
    }
}
