/*
 * When a smooth scroll on the list finishes, passes the list's scrollState, read at that moment,
 * to the list's refresh listener. If no listener is set, nothing happens.
 */
package unnamed;

import com.tencent.assistant.component.txscrollview.TXRefreshGetMoreListView;
import com.tencent.assistant.component.txscrollview.TXScrollViewBase;

/**
 * 获取更多的滚动监听器
 */
public class GetMoreSmoothScrollListener implements TXScrollViewBase.ISmoothScrollRunnableListener {

    private final TXRefreshGetMoreListView listView;

    public GetMoreSmoothScrollListener(TXRefreshGetMoreListView listView) {
        this.listView = listView;
    }

    public void onSmoothScrollFinished() {
        if (this.listView.refreshListener != null) {
            this.listView.refreshListener.onTXRefreshListViewRefresh(this.listView.scrollState);
        }
    }
}
