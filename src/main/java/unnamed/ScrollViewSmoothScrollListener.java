package unnamed;

import com.tencent.assistant.component.txscrollview.TXRefreshScrollViewBase;
import com.tencent.assistant.component.txscrollview.TXScrollViewBase;

/**
 * 滚动视图平滑滚动监听器
 */
public class ScrollViewSmoothScrollListener implements TXScrollViewBase.ISmoothScrollRunnableListener {

    private final TXRefreshScrollViewBase scrollView;

    public ScrollViewSmoothScrollListener(TXRefreshScrollViewBase scrollView) {
        this.scrollView = scrollView;
    }

    public void onSmoothScrollFinished() {
        // scrollState is read when the scroll finishes, not when this listener was built. With no
        // listener set, the pull only ends.
        if (this.scrollView.refreshListener != null) {
            this.scrollView.refreshListener.onTXRefreshListViewRefresh(this.scrollView.scrollState);
        }
        this.scrollView.endPullRefresh();
    }
}
