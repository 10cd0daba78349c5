/*
 * Tells each SearchCallback that no search tips were found, passing two fresh empty lists and the
 * stored request id.
 */
package unnamed;

import com.tencent.assistant.module.AppSearchSuggestEngine;
import com.tencent.assistant.module.callback.CallbackHelper;
import com.tencent.assistant.module.callback.SearchCallback;

import java.util.ArrayList;

public class SuggestEmptyCaller implements CallbackHelper.Caller<SearchCallback> {
    final AppSearchSuggestEngine engine;
    final int requestId;

    public SuggestEmptyCaller(AppSearchSuggestEngine engine, int requestId) {
        this.engine = engine;
        this.requestId = requestId;
    }

    @Override
    public void invoke(SearchCallback callback) {
        // New lists are created on each invoke, so a callback that modifies them does not affect
        // the others.
        callback.onSearchTipsLoaded(new ArrayList(), new ArrayList(), requestId);
    }
}
