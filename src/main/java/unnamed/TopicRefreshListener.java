/*
 * Reloads the topic list on any pull-to-refresh state when TopicActivity has a topic engine; the
 * reloading flag is set before loadData, so it is already in place when any result arrives.
 */
package unnamed;

import com.tencent.assistant.activity.TopicActivity;
import com.tencent.assistant.component.txscrollview.ITXRefreshListViewListener;
import com.tencent.assistant.component.txscrollview.TXScrollViewBase;

public class TopicRefreshListener implements ITXRefreshListViewListener {
    final TopicActivity activity;

    public TopicRefreshListener(TopicActivity topicActivity) {
        this.activity = topicActivity;
    }

    @Override
    public void onTXRefreshListViewRefresh(TXScrollViewBase.ScrollState scrollState) {
        if (TopicActivity.getTopicEngine(this.activity) != null) {
            TopicActivity.setReloading(this.activity, true);
            TopicActivity.getTopicEngine(this.activity).loadData();
        }
    }
}
