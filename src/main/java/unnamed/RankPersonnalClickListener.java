/*
 * Requests RankPersonnalView's data again on every click, with no network or state check.
 */
package unnamed;

import android.view.View;

import com.tencent.assistant.component.RankPersonnalView;

public class RankPersonnalClickListener implements View.OnClickListener {
	final RankPersonnalView view;

	public RankPersonnalClickListener(RankPersonnalView view) {
		super();
		this.view = view;
	}

	@Override
	public void onClick(View v) {
		RankPersonnalView.requestData(this.view);
	}
}
