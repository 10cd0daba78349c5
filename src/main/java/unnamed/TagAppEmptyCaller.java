package unnamed;

import com.tencent.assistant.module.callback.CallbackHelper;
import com.tencent.qqappmarket.hd.callback.CategoryAppEngineCallback;
import com.tencent.qqappmarket.hd.module.TagAppEngine;

/**
 * Reports a tag page answered without apps.
 */
public class TagAppEmptyCaller implements CallbackHelper.Caller<CategoryAppEngineCallback> {
    final TagAppEngine engine;

    public TagAppEmptyCaller(TagAppEngine engine) {
        this.engine = engine;
    }

    @Override
    public void invoke(CategoryAppEngineCallback callback) {
        callback.onCategoryAppLoaded(0, 0, false, null);
    }
}
