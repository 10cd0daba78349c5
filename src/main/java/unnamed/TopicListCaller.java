/*
 * Delivers loaded topics held in any List. invoke casts the callback to TopicCallback and calls
 * onTopicLoaded with the stored position, status 0 and the list, matching the ArrayList caller
 * except for the list's declared type.
 */
package unnamed;

import com.tencent.assistant.module.TopicEngine;
import com.tencent.assistant.module.callback.CallbackHelper.Caller;
import com.tencent.qqappmarket.hd.callback.TopicCallback;

import java.util.List;

public class TopicListCaller implements Caller {
    final TopicEngine engine;
    final int position;
    final List topics;

    public TopicListCaller(TopicEngine topicEngine, int position, List topics) {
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
