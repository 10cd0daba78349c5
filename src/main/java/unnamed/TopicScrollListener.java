/*
 * Topic list scroll listener that passes state changes and scroll events on to
 * ListViewScrollListener.
 */
package unnamed;

import android.widget.AbsListView;

import com.tencent.assistant.component.invalidater.ListViewScrollListener;
import com.tencent.assistant.activity.TopicActivity;

public class TopicScrollListener extends ListViewScrollListener {
    final TopicActivity activity;

    public TopicScrollListener(TopicActivity topicActivity) {
        this.activity = topicActivity;
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState) {
        super.onScrollStateChanged(absListView, scrollState);
    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // True when the last adapter position is visible, for example position 19 in a 20-item
        // list; the base listener is called either way.
        boolean atBottom = absListView.getLastVisiblePosition() == absListView.getCount() - 1;
        super.onScroll(absListView, firstVisibleItem, visibleItemCount, totalItemCount);
    }
}
