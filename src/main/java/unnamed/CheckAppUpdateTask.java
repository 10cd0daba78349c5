/*
 * Runnable that has the app update engine check a single package: the name and version code go
 * into a one-entry list, location data is attached if the engine holds any, and the request is
 * passed to processStruct. The ignore and auto-download lists are sent empty.
 */
package unnamed;

import com.tencent.assistant.module.update.AppUpdateEngine;
import com.tencent.assistant.protocol.jce.AppInfoForUpdate;
import com.tencent.assistant.protocol.jce.GetAppUpdateRequest;
import com.tencent.assistant.utils.XLog;

import java.util.ArrayList;

/**
 * Builds and sends an update check for exactly one package and version, its request id the
 * engine's pending one.
 */
public class CheckAppUpdateTask implements Runnable {

	final AppUpdateEngine appUpdateEngine;
	final String packageName;
	final int versionCode;

	public CheckAppUpdateTask(AppUpdateEngine appUpdateEngine, String packageName, int versionCode) {
		this.appUpdateEngine = appUpdateEngine;
		this.packageName = packageName;
		this.versionCode = versionCode;
	}

	@Override
	public void run() {
		XLog.debug("dev_user", "packageName:" + packageName + "  versionCode:" + versionCode);
		GetAppUpdateRequest getAppUpdateRequest = new GetAppUpdateRequest();
		ArrayList<AppInfoForUpdate> app_list = new ArrayList<AppInfoForUpdate>();
		ArrayList ignore_list = new ArrayList();
		ArrayList automaticAppList = new ArrayList();
		AppInfoForUpdate as = new AppInfoForUpdate();
		as.packageName = packageName;
		as.versionCode = versionCode;
		app_list.add(as);
		// The flag is fixed at -1 here rather than derived from a refresh time.
		getAppUpdateRequest.setFlag((byte) -1);
		getAppUpdateRequest.setAppInfoForUpdateList(app_list);
		// When the engine holds location data it is attached and the engine's location lookup is
		// stopped right after.
		if (AppUpdateEngine.getLbsData(this.appUpdateEngine) != null) {
			getAppUpdateRequest.setLbsData(AppUpdateEngine.getLbsData(this.appUpdateEngine));
			AppUpdateEngine.stopLbsNow(this.appUpdateEngine);
		}
		// Empty lists are set rather than left unset, so the request carries no ignore or
		// auto-download entries.
		getAppUpdateRequest.setAppInfoForIgnoreList(ignore_list);
		getAppUpdateRequest.setAutoDownloadInfoList(automaticAppList);
		AppUpdateEngine.processStruct(this.appUpdateEngine, getAppUpdateRequest);
	}
}
