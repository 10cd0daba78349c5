/*
 * Applies a topic list result to TopicActivity. The loading area is made visible first; then
 * either the topics are shown or, with the loading flag set, an error type is chosen from the
 * outcome.
 */
package unnamed;

import com.tencent.assistant.activity.TopicActivity;
import com.tencent.qqappmarket.hd.callback.TopicCallback;

import java.util.List;

public class TopicDataCallback implements TopicCallback {
    final TopicActivity activity;

    private TopicDataCallback(TopicActivity topicActivity) {
        this.activity = topicActivity;
    }

    public TopicDataCallback(TopicActivity topicActivity, TopicConnectivityListener connectivityListener) {
        this(topicActivity);
    }

    @Override
    public void onTopicLoaded(int requestId, int errorCode, List list) {
        TopicActivity.callSetLoadingVisible(this.activity, true);
        // Error type 1 means success with a null or empty list, 3 means error code -800 and 2
        // means any other code; for example code 0 with five topics shows the list and no error.
        if (errorCode == 0) {
            if (list == null || list.size() <= 0) {
                TopicActivity.setLoading(this.activity, true);
                TopicActivity.callShowError(this.activity, 1);
            } else {
                list.size();
                TopicActivity.callShowTopics(this.activity, list);
            }
        } else if (-800 == errorCode) {
            TopicActivity.setLoading(this.activity, true);
            TopicActivity.callShowError(this.activity, 3);
        } else {
            TopicActivity.setLoading(this.activity, true);
            TopicActivity.callShowError(this.activity, 2);
        }
    }
}
