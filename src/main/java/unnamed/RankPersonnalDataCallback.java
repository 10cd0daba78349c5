/*
 * Splits a loaded ranking list between RankPersonnalView's top and bottom adapters, or shows an
 * error page code when loading fails or returns nothing.
 */
package unnamed;

import com.tencent.assistant.component.RankPersonnalView;
import com.tencent.qqappmarket.hd.callback.RankCallback;

import java.util.ArrayList;
import java.util.List;

public class RankPersonnalDataCallback implements RankCallback {
	final RankPersonnalView view;
	
	private RankPersonnalDataCallback(RankPersonnalView view) {
		super();
		this.view = view;
	}
	
	public RankPersonnalDataCallback(RankPersonnalView view, RankPersonnalScrollListener listener) {
		this(view);
	}

	@Override
	public void onRankLoaded(final int userId, final int resultCode,
			final List list) {
		if (resultCode == 0) {
			if (list != null && list.size() > 0) {
				RankPersonnalView.showLoading(this.view, true);
				List topList = new ArrayList();
				List bottomList = new ArrayList();
				// Items alternate by index, with even ones going to the top list and odd ones to
				// the bottom; five items give top indices 0, 2, 4 and bottom indices 1, 3.
				for (int i = 0, length = list.size(); i < length; i ++) {
					if (i % 2 == 0) {
						topList.add(list.get(i));
					} else {
						bottomList.add(list.get(i));
					}
				}
				// An adapter whose half is empty is not touched and keeps its previous data; a
				// one-item list only updates the top adapter.
				if (topList.size() > 0 && RankPersonnalView.getTopAdapter(this.view) != null) {
					RankPersonnalView.getTopAdapter(this.view).setData(topList);
					RankPersonnalView.getTopAdapter(this.view).notifyDataSetChanged();
				}
				if (bottomList.size() > 0 && RankPersonnalView.getBottomAdapter(this.view) != null) {
					RankPersonnalView.getBottomAdapter(this.view).setData(bottomList);
					RankPersonnalView.getBottomAdapter(this.view).notifyDataSetChanged();
				}
			} else {
				RankPersonnalView.showError(this.view, 1);
			}
		} else {
			// Error code 1 is used for an empty or null list, 3 for result -800 and 2 for any
			// other nonzero result.
			if (-800 == resultCode) {
				RankPersonnalView.showError(this.view, 3);
			} else {
				RankPersonnalView.showError(this.view, 2);
			}
		}
	}

}
