/*
 * Reloads RankSimpleView's data on click, but only while the view reports a network connection;
 * offline clicks do nothing.
 */
package unnamed;

import android.view.View;

import com.tencent.assistant.component.RankSimpleView;

public class RankSimpleClickListener implements View.OnClickListener {
	final RankSimpleView view;

	public RankSimpleClickListener(RankSimpleView view) {
		super();
		this.view = view;
	}

	@Override
	public void onClick(View v) {
		if (RankSimpleView.isNetworkConnected(view)) {
			RankSimpleView.reloadData(this.view);
		}
	}
}
