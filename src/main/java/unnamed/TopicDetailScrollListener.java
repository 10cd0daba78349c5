/*
 * Scroll listener for the topic detail list that adds no behavior of its own; both callbacks pass
 * their arguments straight to ListViewScrollListener.
 */
package unnamed;

import android.widget.AbsListView;

import com.tencent.assistant.activity.TopicDetailActivity;
import com.tencent.assistant.component.invalidater.ListViewScrollListener;

public class TopicDetailScrollListener extends ListViewScrollListener {
    final TopicDetailActivity activity;

    public TopicDetailScrollListener(TopicDetailActivity topicDetailActivity) {
        this.activity = topicDetailActivity;
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState) {
        super.onScrollStateChanged(absListView, scrollState);
    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        super.onScroll(absListView, firstVisibleItem, visibleItemCount, totalItemCount);
    }
}
