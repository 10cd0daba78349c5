/*
 * Wraps a related-app list response in a RelatedAppsAndContext and hands it to each
 * AppRelateCallback, with status 0 and the stored request type.
 */
package unnamed;

import com.tencent.assistant.model.RelatedAppsAndContext;
import com.tencent.assistant.module.AppRelateEngine;
import com.tencent.assistant.module.callback.AppRelateCallback;
import com.tencent.assistant.module.callback.CallbackHelper;
import com.tencent.assistant.protocol.jce.GetRelatedAppListResponse;

public class RelatedAppsCaller implements CallbackHelper.Caller<AppRelateCallback> {
    final AppRelateEngine engine;
    final int requestType;
    final GetRelatedAppListResponse response;

    public RelatedAppsCaller(AppRelateEngine engine, int requestType, GetRelatedAppListResponse response) {
        this.engine = engine;
        this.requestType = requestType;
        this.response = response;
    }

    @Override
    public void invoke(AppRelateCallback callback) {
        // A new wrapper is built on every invoke call, so each registered callback gets its own
        // RelatedAppsAndContext instance around the same response object.
        callback.onRelatedAppsLoaded(requestType, 0, new RelatedAppsAndContext(response));
    }
}
