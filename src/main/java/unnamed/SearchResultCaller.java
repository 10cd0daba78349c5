/*
 * Reads the search result values from the SearchResultUpdateTask that created it and passes them,
 * together with the engine's server time, to each SearchCallback.
 */
package unnamed;

import com.tencent.assistant.module.AppSearchResultEngine;
import com.tencent.assistant.module.callback.CallbackHelper;
import com.tencent.assistant.module.callback.SearchCallback;

class SearchResultCaller implements CallbackHelper.Caller<SearchCallback> {
    final SearchResultUpdateTask source;

    SearchResultCaller(SearchResultUpdateTask source) {
        this.source = source;
    }

    @Override
    public void invoke(SearchCallback callback) {
        // The fields are read from source when invoke runs; total and context data come from
        // source.response, which therefore must be non-null.
        callback.onSearchResult(source.searchType, 0, source.replace,
                source.response.total, source.response.contextData,
                source.hasMore, source.results,
                AppSearchResultEngine.getServerTime(source.engine));
    }
}
