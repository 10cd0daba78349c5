/*
 * Applies a search response to the engine's result list, clearing the list first when replace is
 * set. It then registers a SearchResultCaller that reports this task's values to the search
 * callbacks.
 */
package unnamed;

import com.tencent.assistant.module.AppSearchResultEngine;
import com.tencent.assistant.protocol.jce.SearchResponse;

import java.util.ArrayList;

public class SearchResultUpdateTask implements Runnable {
    final AppSearchResultEngine engine;
    final boolean replace;
    final ArrayList results;
    final int searchType;
    final SearchResponse response;
    final boolean hasMore;

    public SearchResultUpdateTask(AppSearchResultEngine engine, boolean replace, ArrayList results, int searchType, SearchResponse response, boolean hasMore) {
        this.engine = engine;
        this.replace = replace;
        this.results = results;
        this.searchType = searchType;
        this.response = response;
        this.hasMore = hasMore;
    }

    @Override
    public void run() {
        // When replace is false the new results are appended, so a list of 3 plus 2 new results
        // holds 5.
        if (replace) {
            AppSearchResultEngine.getResultApps(engine).clear();
        }
        AppSearchResultEngine.getResultApps(engine).addAll(results);
        // Registration comes after the list update, so callbacks that read the engine's result
        // list see the new entries.
        engine.registerCaller(new SearchResultCaller(this));
    }
}
