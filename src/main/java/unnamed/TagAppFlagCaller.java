package unnamed;

import com.tencent.assistant.module.callback.CallbackHelper;
import com.tencent.qqappmarket.hd.callback.TagAppCallback;
import com.tencent.qqappmarket.hd.module.TagAppEngine;
import java.util.ArrayList;

/**
 * Delivers a loaded page of a tag's apps; first marks the first page, which replaces the list.
 */
public class TagAppFlagCaller implements CallbackHelper.Caller<TagAppCallback> {
    final TagAppEngine engine;
    final int requestId;
    final boolean first;
    final ArrayList appList;

    public TagAppFlagCaller(TagAppEngine engine, int requestId, boolean first, ArrayList appList) {
        this.engine = engine;
        this.requestId = requestId;
        this.first = first;
        this.appList = appList;
    }

    @Override
    public void invoke(TagAppCallback callback) {
        callback.onTagAppLoaded(this.requestId, 0, this.first, this.appList);
    }
}
