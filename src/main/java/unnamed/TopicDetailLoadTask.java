/*
 * Runnable that loads the tab data for one topic id through the manager's activity, passing true
 * and then false as the two load flags; the activity is looked up when the task runs.
 */
package unnamed;

import com.tencent.assistant.category.TopicDetailDataManager;

public class TopicDetailLoadTask implements Runnable {
    final TopicDetailDataManager manager;
    final int topicId;

    public TopicDetailLoadTask(TopicDetailDataManager topicDetailDataManager, int topicId) {
        this.manager = topicDetailDataManager;
        this.topicId = topicId;
    }

    @Override
    public void run() {
        TopicDetailDataManager.getActivity(this.manager).loadTabData(this.topicId, true, false);
    }
}
