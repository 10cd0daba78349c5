/*
 * Pass-through scroll listener for RankSimpleView; both callbacks defer to ListViewScrollListener
 * and add no refresh logic here.
 */
package unnamed;

import android.widget.AbsListView;

import com.tencent.assistant.component.RankSimpleView;
import com.tencent.assistant.component.invalidater.ListViewScrollListener;

public class RankSimpleScrollRefreshListener extends ListViewScrollListener {
	final RankSimpleView view;
	
	public RankSimpleScrollRefreshListener(RankSimpleView view) {
		super();
		this.view = view;
	}

	
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Any scroll-driven refresh has to come from the base class or be added here, since these
		// overrides change nothing.
		super.onScrollStateChanged(view, scrollState);
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		super.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
	}
}
