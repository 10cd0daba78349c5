/*
 * Asks the topic detail data manager to refresh the selected tab when the list is pulled from its
 * end; other scroll states are ignored, and so is the case with no data manager.
 */
package unnamed;

import com.tencent.assistant.activity.TopicDetailActivity;
import com.tencent.assistant.component.txscrollview.ITXRefreshListViewListener;
import com.tencent.assistant.component.txscrollview.TXScrollViewBase;

public class TopicDetailRefreshListener implements ITXRefreshListViewListener {
    final TopicDetailActivity activity;

    public TopicDetailRefreshListener(TopicDetailActivity topicDetailActivity) {
        this.activity = topicDetailActivity;
    }

    @Override
    public void onTXRefreshListViewRefresh(TXScrollViewBase.ScrollState scrollState) {
        if (TXScrollViewBase.ScrollState.ScrollState_FromEnd == scrollState && TopicDetailActivity.getDataManager(this.activity) != null) {
            TopicDetailActivity.getDataManager(this.activity).scheduleRefresh(TopicDetailActivity.getSelectedTabIndex(this.activity));
        }
    }
}
