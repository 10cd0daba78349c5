package unnamed;

import com.tencent.assistant.component.txscrollview.TXRefreshListView;
import com.tencent.assistant.component.txscrollview.TXScrollViewBase;

/**
 * ListView平滑滚动监听器
 */
public class ListViewSmoothScrollListener implements TXScrollViewBase.ISmoothScrollRunnableListener {

    private final TXRefreshListView listView;

    public ListViewSmoothScrollListener(TXRefreshListView listView) {
        this.listView = listView;
    }

    public void onSmoothScrollFinished() {
        // scrollState is read when the scroll finishes, not when this listener was built. With no
        // listener set, the pull only ends.
        if (this.listView.refreshListener != null) {
            this.listView.refreshListener.onTXRefreshListViewRefresh(this.listView.scrollState);
        }
        this.listView.endPullRefresh();
    }
}
