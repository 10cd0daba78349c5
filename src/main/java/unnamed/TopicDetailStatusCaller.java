/*
 * Reports a topic detail status. invoke casts the callback to TopicDetailCallback and calls
 * onTopicDetailLoaded with the stored position and status, plus null groups and detail, so the
 * data arguments are null whatever the status is.
 */
package unnamed;

import com.tencent.assistant.module.TopicDetailEngine;
import com.tencent.assistant.module.callback.CallbackHelper.Caller;
import com.tencent.qqappmarket.hd.callback.TopicDetailCallback;

public class TopicDetailStatusCaller implements Caller {
    final TopicDetailEngine engine;
    final int position;
    final int status;

    public TopicDetailStatusCaller(TopicDetailEngine topicDetailEngine, int position, int status) {
        this.engine = topicDetailEngine;
        this.position = position;
        this.status = status;
    }

    @Override
    public void invoke(Object callback) {
        deliver((TopicDetailCallback) callback);
    }

    public void deliver(TopicDetailCallback topicDetailCallback) {
        topicDetailCallback.onTopicDetailLoaded(this.position, this.status, null, null);
    }
}
