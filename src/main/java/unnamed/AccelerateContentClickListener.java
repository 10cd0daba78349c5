/*
 * Handles clicks inside an AccelerateContentView. A click on the view with id accelerate_button
 * sends a detailed statistics report tagged with the view's two slot tags and its slot string,
 * then starts acceleration. Clicks on any other id do nothing.
 */
package unnamed;
import com.tencent.qqappmarket.hd.R;

import android.view.View;

import com.tordabex.accelerate.support.view.AccelerateContentView;
import com.qq.st.StatisticManager;

public class AccelerateContentClickListener implements View.OnClickListener {
	final AccelerateContentView view;

	public AccelerateContentClickListener(AccelerateContentView view) {
		this.view = view;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.accelerate_button: {
			String slot = AccelerateContentView.getHostContext(view).getString(R.string.slot);
			StatisticManager.reportDetailed(AccelerateContentView.getSlotTagOne(view),
					AccelerateContentView.getSlotTagTwo(view), slot, null, null, null, "22",
					AccelerateContentView.getSlotTagOne(view), AccelerateContentView.getSlotTagTwo(view), slot, null,
					null, "1");
			// The report is sent before startAccelerate is called, so it goes out whatever
			// acceleration then does.
			AccelerateContentView.startAccelerate(view);
			break;
		}
		}
	}
}
