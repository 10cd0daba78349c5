/*
 * Wraps a page that was fetched ahead of time so CallbackHelper can pass it to each TagAppCallback
 * through onTagAppLoaded, with code 0.
 */
package unnamed;

import com.tencent.assistant.module.callback.CallbackHelper;
import com.tencent.qqappmarket.hd.callback.TagAppCallback;
import com.tencent.qqappmarket.hd.module.TagAppEngine;
import java.util.List;

/**
 * Delivers a page of a tag's apps that was fetched ahead of time.
 */
public class TagAppListCaller implements CallbackHelper.Caller<TagAppCallback> {
    final TagAppEngine engine;
    final int requestId;
    final List appList;

    public TagAppListCaller(TagAppEngine engine, int requestId, List appList) {
        this.engine = engine;
        this.requestId = requestId;
        this.appList = appList;
    }

    @Override
    public void invoke(TagAppCallback callback) {
        // first is always false here, so a listener adds this page to the list it has instead of
        // replacing that list.
        callback.onTagAppLoaded(this.requestId, 0, false, this.appList);
    }
}
