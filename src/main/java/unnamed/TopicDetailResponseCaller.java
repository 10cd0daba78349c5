/*
 * Delivers a loaded topic detail. invoke casts the callback to TopicDetailCallback, and deliver
 * passes the stored position, status 0, the engine's grouped apps and the stored detail.
 */
package unnamed;

import com.tencent.assistant.module.TopicDetailEngine;
import com.tencent.assistant.module.callback.CallbackHelper.Caller;
import com.tencent.qqappmarket.hd.callback.TopicDetailCallback;
import com.tencent.qqappmarket.hd.jce.Union;

public class TopicDetailResponseCaller implements Caller {
    final TopicDetailEngine engine;
    final int position;
    final Union detail;

    public TopicDetailResponseCaller(TopicDetailEngine topicDetailEngine, int position, Union detail) {
        this.engine = topicDetailEngine;
        this.position = position;
        this.detail = detail;
    }

    @Override
    public void invoke(Object callback) {
        deliver((TopicDetailCallback) callback);
    }

    public void deliver(TopicDetailCallback topicDetailCallback) {
        // The grouped apps are read from the engine at delivery time rather than when this caller
        // was built, so they reflect the engine's state when the callback runs.
        topicDetailCallback.onTopicDetailLoaded(this.position, 0, TopicDetailEngine.getGroupedApps(this.engine), this.detail);
    }
}
