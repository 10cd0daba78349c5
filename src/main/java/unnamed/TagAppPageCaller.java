/*
 * Wraps a failed tag page request so CallbackHelper can pass its id, error code and first flag to
 * each TagAppCallback.
 */
package unnamed;

import com.tencent.assistant.module.callback.CallbackHelper;
import com.tencent.qqappmarket.hd.callback.TagAppCallback;
import com.tencent.qqappmarket.hd.module.TagAppEngine;

/**
 * Reports the failure of the tag page request requestId with its error code.
 */
public class TagAppPageCaller implements CallbackHelper.Caller<TagAppCallback> {
    final TagAppEngine engine;
    final int requestId;
    final int errorCode;
    final boolean first;

    public TagAppPageCaller(TagAppEngine engine, int requestId, int errorCode, boolean first) {
        this.engine = engine;
        this.requestId = requestId;
        this.errorCode = errorCode;
        this.first = first;
    }

    @Override
    public void invoke(TagAppCallback callback) {
        // The list is always null here. first is passed through so that a listener can tell
        // whether the failed request was for the first page.
        callback.onTagAppLoaded(this.requestId, this.errorCode, this.first, null);
    }
}
