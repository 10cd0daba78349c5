/*
 * Wraps an empty answer so CallbackHelper can call onTagAppLoaded on each TagAppCallback.
 */
package unnamed;

import com.tencent.assistant.module.callback.CallbackHelper;
import com.tencent.qqappmarket.hd.callback.TagAppCallback;
import com.tencent.qqappmarket.hd.module.TagAppEngine;

/**
 * Reports a tag page answered without apps.
 */
public class TagAppEmptyCaller implements CallbackHelper.Caller<TagAppCallback> {
    final TagAppEngine engine;

    public TagAppEmptyCaller(TagAppEngine engine) {
        this.engine = engine;
    }

    @Override
    public void invoke(TagAppCallback callback) {
        // Every listener gets request id 0, code 0, first false and a null list; the stored engine
        // is not read.
        callback.onTagAppLoaded(0, 0, false, null);
    }
}
