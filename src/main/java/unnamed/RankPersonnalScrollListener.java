/*
 * Scroll listener for RankPersonnalView's lists that adds no behaviour of its own; both callbacks
 * go straight to ListViewScrollListener.
 */
package unnamed;

import android.widget.AbsListView;

import com.tencent.assistant.component.RankPersonnalView;
import com.tencent.assistant.component.invalidater.ListViewScrollListener;

public class RankPersonnalScrollListener extends ListViewScrollListener {
	final RankPersonnalView view;
	
	public RankPersonnalScrollListener(RankPersonnalView view) {
		super();
		this.view = view;
	}
	
	
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Keeping the super calls preserves whatever scroll handling the base class performs.
		super.onScrollStateChanged(view, scrollState);
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		super.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
	}
}
