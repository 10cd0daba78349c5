/*
 * Turns a tab click in RankMainView into a pager move and reports a statistic chosen by the mapped
 * page position.
 */
package unnamed;

import android.view.View;

import com.qq.st.StatisticManager;
import com.tencent.assistant.component.RankMainView;
import com.tencent.assistant.component.TxTabContainerBase.TXTabEventListener;

public class RankMainTabListener implements TXTabEventListener {
	final RankMainView view;
	
	public RankMainTabListener(RankMainView view) {
		super();
		this.view = view;
	}

	@Override
	public void onTabClick(int index, View view) {
		// The tab index is looked up in the view's index map; an unmapped index gives null and the
		// click is ignored entirely.
		Integer position = (Integer) RankMainView.getViewIndexMap(this.view).get(index);
		if (position != null) {
			if (position == 0) {
				// For position 0, a set ready flag is cleared without a report, so only later
				// clicks on that tab are reported; all positions other than 0 and 1 share the last
				// report.
				if (RankMainView.isTabReady(this.view)) {
					RankMainView.setTabReady(this.view, false);
				} else {
					StatisticManager.reportDetailed("_1_4", "_2_15", 
							null, null, null, null, "2", "_1_4", "_2_15", null, null, null, "1");
				}
			} else if (position == 1) {
				StatisticManager.reportDetailed("_1_4", "_2_16",
						null, null, null, null, "2", "_1_4", "_2_16", null, null, null, "1");
			} else {
				StatisticManager.reportDetailed("_1_4", "_2_17",
						null, null, null, null, "2", "_1_4", "_2_17", null, null, null, "1");
			}
			RankMainView.getViewPager(this.view).setCurrentItem(position);
		}
	}
}
