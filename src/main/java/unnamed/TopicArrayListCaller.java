/*
 * Delivers loaded topics held in an ArrayList. invoke casts the callback to TopicCallback and
 * calls onTopicLoaded with the stored position, status 0 and the list, which this code passes as
 * the same reference it received.
 */
package unnamed;

import com.tencent.assistant.module.TopicEngine;
import com.tencent.assistant.module.callback.CallbackHelper.Caller;
import com.tencent.qqappmarket.hd.callback.TopicCallback;

import java.util.ArrayList;

public class TopicArrayListCaller implements Caller {
    final TopicEngine engine;
    final int position;
    final ArrayList topics;

    public TopicArrayListCaller(TopicEngine topicEngine, int position, ArrayList topics) {
        this.engine = topicEngine;
        this.position = position;
        this.topics = topics;
    }

    @Override
    public void invoke(Object callback) {
        deliver((TopicCallback) callback);
    }

    public void deliver(TopicCallback topicCallback) {
        topicCallback.onTopicLoaded(this.position, 0, this.topics);
    }
}
