/*
 * Handles a click by sending two detailed statistics reports and then opening
 * PopMainFrameworkActivity with the extra "action" set to 4.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.tordabex.accelerate.component.TxManagerCommContainView;
import com.qq.AppService.AstApp;
import com.qq.st.StatisticManager;
import com.tencent.assistant.activity.PopMainFrameworkActivity;

public class TxManagerClickListener implements View.OnClickListener {
	final TxManagerCommContainView view;

	public TxManagerClickListener(TxManagerCommContainView view) {
		this.view = view;
	}

	@Override
	public void onClick(View v) {
		StatisticManager.reportDetailed("_1_13", "_2_36", "_2_39", null, null, null, "22", "_1_13", "_2_36", "_2_39",
				null, null, "1");
		StatisticManager.reportDetailed("_1_13", "_2_39", null, null, null, null, "6", "_1_13", "_2_36", "_2_39", null,
				null, "2");
		Intent intent = new Intent(AstApp.getInstanceBlocking(), PopMainFrameworkActivity.class);
		intent.putExtra("action", 4);
		// Starting an activity from a context that is not an Activity needs
		// FLAG_ACTIVITY_NEW_TASK. setFlags also replaces any flags set on the intent before.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		AstApp.getInstanceBlocking().startActivity(intent);
	}
}
