/*
 * Starts update downloads for a fixed set of packages. Each package name is looked up in
 * AppUpdateEngine, and every one with update info gets a download. The activity's level, push and
 * path fields are attached to each download.
 */
package unnamed;

import com.tencent.assistant.activity.PopMainFrameworkActivity;
import com.tencent.assistant.appmgrlocal.AppMgrUtil;
import com.tencent.assistant.module.update.AppUpdateEngine;
import com.tencent.assistant.protocol.jce.AppUpdateInfo;

public class PopMainFrameworkUpdateTask implements Runnable {

	final PopMainFrameworkActivity activity;
	final String[] packageNames;
	
	public PopMainFrameworkUpdateTask(PopMainFrameworkActivity activity, String[] packageNames) {
		this.activity = activity;
		this.packageNames = packageNames;
	}
	
	@Override
	public void run() {
		// The array must be non-null. An empty array, or names with no update info, start no
		// downloads.
		for (String pkg : packageNames) {
			AppUpdateInfo appUpdateInfo = AppUpdateEngine.getInstance().getUpdateInfo(pkg);
			if (appUpdateInfo == null) {
				continue;
			}
			// The values 3 and true are passed unchanged for every package, with null in the two
			// other fixed slots.
			AppMgrUtil.createDownloadFromUpdate(appUpdateInfo, 3, true,
					activity.firstLevel,
					activity.secondLevel,
					null,
					activity.fromPush,
					PopMainFrameworkActivity.path1,
					PopMainFrameworkActivity.path2,
					PopMainFrameworkActivity.path3,
					null,
					activity.pushPath);
		}
	}
}
