/*
 * Scroll listener for RankSimpleView whose callbacks only forward to ListViewScrollListener, so
 * all behaviour comes from the base class.
 */
package unnamed;

import android.widget.AbsListView;

import com.tencent.assistant.component.RankSimpleView;
import com.tencent.assistant.component.invalidater.ListViewScrollListener;

public class RankSimpleScrollListener extends ListViewScrollListener {
	final RankSimpleView view;
	
	public RankSimpleScrollListener(RankSimpleView view) {
		super();
		this.view = view;
	}

	
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Removing a super call would drop the base class's handling for that event.
		super.onScrollStateChanged(view, scrollState);
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		super.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
	}
}
