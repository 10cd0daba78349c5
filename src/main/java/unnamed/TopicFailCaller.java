/*
 * Reports a topic load with no data. invoke casts the callback to TopicCallback and calls
 * onTopicLoaded with position 0, status 0 and a null list.
 */
package unnamed;

import com.tencent.assistant.module.TopicEngine;
import com.tencent.assistant.module.callback.CallbackHelper.Caller;
import com.tencent.qqappmarket.hd.callback.TopicCallback;

public class TopicFailCaller implements Caller {
    final TopicEngine engine;

    public TopicFailCaller(TopicEngine topicEngine) {
        this.engine = topicEngine;
    }

    @Override
    public void invoke(Object callback) {
        deliver((TopicCallback) callback);
    }

    public void deliver(TopicCallback topicCallback) {
        topicCallback.onTopicLoaded(0, 0, null);
    }
}
