/*
 * List scroll listener for the home fragment. Both overrides pass scroll state changes and scroll
 * positions straight to ListViewScrollListener, so it behaves exactly like the base listener. The
 * fragment reference is stored but never read.
 */
package unnamed;

import android.widget.AbsListView;

import com.tencent.assistant.activity.fragment.Home1Fragment;
import com.tencent.assistant.component.invalidater.ListViewScrollListener;

public class Home1ListScrollListener extends ListViewScrollListener {
	final Home1Fragment homeFragment;

	public Home1ListScrollListener(Home1Fragment homeFragment2) {
		super();
		this.homeFragment = homeFragment2;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int newState) {
		super.onScrollStateChanged(view, newState);
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		super.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
	}

}
