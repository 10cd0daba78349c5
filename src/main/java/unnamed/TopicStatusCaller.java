/*
 * Reports a topic load status. invoke casts the callback to TopicCallback and calls onTopicLoaded
 * with the stored position and status and a null list, unlike the fail caller, which fixes both
 * numbers at 0.
 */
package unnamed;

import com.tencent.assistant.module.TopicEngine;
import com.tencent.assistant.module.callback.CallbackHelper.Caller;
import com.tencent.qqappmarket.hd.callback.TopicCallback;

public class TopicStatusCaller implements Caller {
    final TopicEngine engine;
    final int position;
    final int status;

    public TopicStatusCaller(TopicEngine topicEngine, int position, int status) {
        this.engine = topicEngine;
        this.position = position;
        this.status = status;
    }

    @Override
    public void invoke(Object callback) {
        deliver((TopicCallback) callback);
    }

    public void deliver(TopicCallback topicCallback) {
        topicCallback.onTopicLoaded(this.position, this.status, null);
    }
}
