/*
 * Reports a topic detail result with no data. invoke casts the callback to TopicDetailCallback and
 * calls onTopicDetailLoaded with position 0, status 0 and null groups and detail, so the callback
 * sees status 0 but no content.
 */
package unnamed;

import com.tencent.assistant.module.TopicDetailEngine;
import com.tencent.assistant.module.callback.CallbackHelper.Caller;
import com.tencent.qqappmarket.hd.callback.TopicDetailCallback;

public class TopicDetailFailCaller implements Caller {
    final TopicDetailEngine engine;

    public TopicDetailFailCaller(TopicDetailEngine topicDetailEngine) {
        this.engine = topicDetailEngine;
    }

    @Override
    public void invoke(Object callback) {
        deliver((TopicDetailCallback) callback);
    }

    public void deliver(TopicDetailCallback topicDetailCallback) {
        topicDetailCallback.onTopicDetailLoaded(0, 0, null, null);
    }
}
