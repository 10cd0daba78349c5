/*
 * Notifies search callbacks without result data: total is -1 and the context and result list are
 * null. The next-page flag and the server time are read from the engine when invoke runs.
 */
package unnamed;

import com.tencent.assistant.module.AppSearchResultEngine;
import com.tencent.assistant.module.callback.CallbackHelper;
import com.tencent.assistant.module.callback.SearchCallback;

public class SearchResultNotifyCaller implements CallbackHelper.Caller<SearchCallback> {
    final AppSearchResultEngine engine;
    final int requestId;
    final int pageIndex;
    final boolean loadMore;

    public SearchResultNotifyCaller(AppSearchResultEngine engine, int requestId, int pageIndex, boolean loadMore) {
        this.engine = engine;
        this.requestId = requestId;
        this.pageIndex = pageIndex;
        this.loadMore = loadMore;
    }

    @Override
    public void invoke(SearchCallback callback) {
        // requestId goes in the first slot and pageIndex in the second, the slots that
        // SearchResultCaller fills with searchType and 0.
        callback.onSearchResult(requestId, pageIndex, loadMore, -1, null,
                AppSearchResultEngine.isHasNextPage(engine), null,
                AppSearchResultEngine.getServerTime(engine));
    }
}
