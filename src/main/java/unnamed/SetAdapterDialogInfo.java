/*
 * Two-button dialog callbacks for the settings adapter. The left button only reports an event with
 * the tip text. The right button reports with the message text and then drives the root tool
 * download. Cancel does nothing.
 */
package unnamed;

import android.content.Intent;

import com.qq.AppService.AstApp;
import com.qq.st.StatisticManager;
import com.tencent.assistant.AppConst;
import com.tencent.assistant.activity.PopMainFrameworkActivity;
import com.tencent.assistant.activity.fragment.adapter.SetAdapter;
import com.tencent.qqappmarket.hd.manager.DownloadManagerForRootTool;

public class SetAdapterDialogInfo extends AppConst.TwoBtnDialogInfo {

	final SetAdapter adapter;

	public SetAdapterDialogInfo(SetAdapter settingAdapter) {
		adapter = settingAdapter;
	}

	@Override
	public void onCancel() {

	}

	@Override
	public void onLeftClick() {
		StatisticManager.reportDetailed("_1_13",
				"_2_50", "_3_2",
				SetAdapter.getTipText(adapter), null, null, "22",
				"_1_13", "_2_50", "_3_2",
				SetAdapter.getTipText(adapter), null, "1");
	}

	@Override
	public void onRightClick() {
		StatisticManager.reportDetailed("_1_13",
				"_2_50", "_3_2",
				SetAdapter.getMessageText(adapter), null, null, "22",
				"_1_13", "_2_50", "_3_2",
				SetAdapter.getMessageText(adapter), null, "1");
		// Without a current app in the root tool, only the report runs. The else belongs to the
		// inner if: an INSTALLED adapter state cancels the download, and any other state starts
		// it.
		if (DownloadManagerForRootTool.getInstance().getCurrentApp() != null)
			if (SetAdapter.getAppState(adapter) == AppConst.AppState.INSTALLED)
				DownloadManagerForRootTool.getInstance().cancelDownload();
			else {
				if (DownloadManagerForRootTool.getInstance().getAppState() != AppConst.AppState.DOWNLOADED) {
					Intent intent = new Intent(
							AstApp.getInstanceBlocking(),
							PopMainFrameworkActivity.class);
					intent.putExtra("action", 1);
					// NEW_TASK is required because the activity is started from the application
					// object rather than from an activity.
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					AstApp.getInstanceBlocking().startActivity(intent);

				}
				DownloadManagerForRootTool.getInstance().startDownload();
			}
	}
}
