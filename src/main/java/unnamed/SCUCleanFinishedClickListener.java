/*
 * On a click in SCUCleanFinishedView, notifies the view's listener and reports the action,
 * ignoring rapid repeat clicks.
 */
package unnamed;

import android.view.View;

import com.qq.st.StatisticManager;
import com.tencent.assistant.component.SCUCleanFinishedView;
import com.tencent.assistant.utils.ViewUtils;

public class SCUCleanFinishedClickListener implements View.OnClickListener {
	final SCUCleanFinishedView view;
	
	public SCUCleanFinishedClickListener(SCUCleanFinishedView view) {
		this.view = view;
	}

	@Override
	public void onClick(View v) {
		if (ViewUtils.isRapidClick()) {
			return;
		}
		// With no listener set, neither the notification nor the statistic report happens.
		if (this.view.viewListener != null) {
			this.view.viewListener.notifyAction();
			StatisticManager.reportDetailed(view.path1, view.path2, "_2_46", null, null, null, "22", view.path1, view.path2, "_2_46",
					null, null, "1");
		}
	}
}
