/*
 * Starts a download for each pending app update when the "update all" control is clicked. Before
 * that it logs one statistics event built from the update view's statistic info.
 */
package unnamed;

import android.view.View;

import com.qq.st.StatisticManager;
import com.tencent.assistant.activity.PopMainFrameworkActivity;
import com.tencent.assistant.appmgrlocal.AppMgrUtil;
import com.tencent.assistant.component.AppUpdateView;
import com.tencent.assistant.module.update.AppUpdateEngine;
import com.tencent.assistant.protocol.jce.AppUpdateInfo;

import java.util.Collection;

public class AppUpdateAllClickListener implements View.OnClickListener
{

	AppUpdateView updateView;

	public AppUpdateAllClickListener(AppUpdateView appUpdateView)
	{
		this.updateView = appUpdateView;
	}

	@Override
	public void onClick(View v)
	{
		// In pop mode this stays null, so both the report and every download get a null current
		// page. Otherwise it carries the same page id that is passed as the report's third
		// argument.
		String currentPage = null;
		if (!PopMainFrameworkActivity.isPopMode) {
			currentPage = "_3_4";
		}
		StatisticManager.reportDetailed(AppUpdateView.getStatisticInfo(updateView).scene, AppUpdateView.getStatisticInfo(updateView).slot, "_3_4", null, null, null, "16", AppUpdateView.getStatisticInfo(updateView).path1, AppUpdateView.getStatisticInfo(updateView).path2, currentPage, null, null, "1");

		// Starts one download per entry in the non-ignored update map. An empty map starts
		// nothing, but the click has already been reported.
		for (AppUpdateInfo info : (Collection<AppUpdateInfo>) AppUpdateEngine.getInstance().getNonIgnoredUpdateMap().values()) {
			AppMgrUtil.createDownloadFromUpdate(info, 0, Boolean.valueOf(true) , AppUpdateView.getStatisticInfo(updateView).scene, AppUpdateView.getStatisticInfo(updateView).slot, AppUpdateView.getStatisticInfo(updateView).category, AppUpdateView.getStatisticInfo(updateView).tag, AppUpdateView.getStatisticInfo(updateView).path1, AppUpdateView.getStatisticInfo(updateView).path2, currentPage, AppUpdateView.getStatisticInfo(updateView).path3, AppUpdateView.getStatisticInfo(updateView).path4);
		}
	}

}
