/*
 * Passes a hot-words model and its page index to each SearchCallback through onHotwordsLoaded. The
 * model reference captured at construction is the one delivered, so later changes to that object
 * are visible to callbacks.
 */
package unnamed;

import com.tencent.assistant.model.HotwordsModel;
import com.tencent.assistant.module.AppSearchHotWordsEngine;
import com.tencent.assistant.module.callback.CallbackHelper;
import com.tencent.assistant.module.callback.SearchCallback;

public class HotwordsSearchCaller implements CallbackHelper.Caller<SearchCallback> {
    final AppSearchHotWordsEngine engine;
    final HotwordsModel model;
    final int pageIndex;

    public HotwordsSearchCaller(AppSearchHotWordsEngine engine, HotwordsModel model, int pageIndex) {
        this.engine = engine;
        this.model = model;
        this.pageIndex = pageIndex;
    }

    @Override
    public void invoke(SearchCallback callback) {
        callback.onHotwordsLoaded(model, pageIndex);
    }
}
