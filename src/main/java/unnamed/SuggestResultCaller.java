/*
 * Delivers search suggestions to each SearchCallback. It passes the suggestion list from the
 * constructor, the response's extra list, and a fixed 0 in the request id slot.
 */
package unnamed;

import com.tencent.assistant.module.AppSearchSuggestEngine;
import com.tencent.assistant.module.callback.CallbackHelper;
import com.tencent.assistant.module.callback.SearchCallback;
import com.tencent.assistant.protocol.jce.SuggestResponse;

import java.util.ArrayList;

public class SuggestResultCaller implements CallbackHelper.Caller<SearchCallback> {
    final AppSearchSuggestEngine engine;
    final ArrayList suggestions;
    final SuggestResponse response;

    public SuggestResultCaller(AppSearchSuggestEngine engine, ArrayList suggestions, SuggestResponse response) {
        this.engine = engine;
        this.suggestions = suggestions;
        this.response = response;
    }

    @Override
    public void invoke(SearchCallback callback) {
        // Unlike SuggestEmptyCaller, which passes its stored request id, this passes 0. The
        // response must be non-null because its extraList is read here.
        callback.onSearchTipsLoaded(suggestions, response.extraList, 0);
    }
}
