/*
 * Hands a loaded simple-ranking page to one of RankSimpleView's two adapters, or shows an error
 * page when loading fails.
 */
package unnamed;

import com.tencent.assistant.component.RankSimpleView;
import com.tencent.qqappmarket.hd.callback.RankSimpleCallback;

import java.util.List;

public class RankSimpleDataCallback implements RankSimpleCallback {
	final RankSimpleView view;
	
	public RankSimpleDataCallback(RankSimpleView view) {
		super();
		this.view = view;
	}

	@Override
	public void onSimpleRankLoaded(final int userId, final int resultCode, int phaseId, boolean top,
			final List list) {
		if (resultCode == 0) {
			if (list != null && list.size() > 0) {
				RankSimpleView.updateLoadingState(this.view, true);
				// The top flag picks the soaring adapter, otherwise the simple adapter; if the
				// chosen adapter is null the list is dropped, though the loading state was already
				// updated.
				if (top) {
					if (RankSimpleView.getSoaringAdapter(this.view) != null) {
						RankSimpleView.getSoaringAdapter(this.view).addAppModels(list);
						RankSimpleView.getSoaringAdapter(this.view).notifyDataSetChanged();
					}
				} else {
					if (RankSimpleView.getSimpleAdapter(this.view) != null) {
						RankSimpleView.getSimpleAdapter(this.view).addAppModels(list);
						RankSimpleView.getSimpleAdapter(this.view).notifyDataSetChanged();
					}
				}
			} else {
				RankSimpleView.showErrorPage(this.view, 1);
			}
		} else {
			// Error page 1 covers an empty or null list, 3 covers result -800 and 2 covers any
			// other nonzero result.
			if (-800 == resultCode) {
				RankSimpleView.showErrorPage(this.view, 3);
			} else {
				RankSimpleView.showErrorPage(this.view, 2);
			}
		}
	}
}
