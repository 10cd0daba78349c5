/*
 * Scroll listener for a home component view. It forwards each scroll-state change and scroll event
 * unchanged to ListViewScrollListener, so any scroll-driven behavior comes from that base class.
 * Neither override reads the stored view.
 */
package unnamed;

import android.widget.AbsListView;

import com.tencent.assistant.component.HomeComponentView;
import com.tencent.assistant.component.invalidater.ListViewScrollListener;

public class HomeComponentScrollListener extends ListViewScrollListener {
    final HomeComponentView homeView;

    public HomeComponentScrollListener(HomeComponentView homeComponentView) {
        this.homeView = homeComponentView;
    }

    @Override // com.tencent.assistant.component.invalidater.ListViewScrollListener, android.widget.AbsListView.OnScrollListener
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        super.onScrollStateChanged(view, scrollState);
    }

    @Override // com.tencent.assistant.component.invalidater.ListViewScrollListener, android.widget.AbsListView.OnScrollListener
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        super.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
    }
}
