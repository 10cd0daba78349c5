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
		for (String pkg : packageNames) {
			AppUpdateInfo appUpdateInfo = AppUpdateEngine.getInstance().getUpdateInfo(pkg);
			if (appUpdateInfo == null) {
				continue;
			}
			AppMgrUtil.startAppUpdate(appUpdateInfo, 3, true, 
					PopMainFrameworkActivity.getHostContext(activity), 
					PopMainFrameworkActivity.getStatPageId(activity), 
					PopMainFrameworkActivity.getStatPrePageId(activity), 
					PopMainFrameworkActivity.getStatSlotId(activity),
					PopMainFrameworkActivity.getStatSourceScene(activity),
					PopMainFrameworkActivity.getStatExtra(activity),
					PopMainFrameworkActivity.getStatRecommendId(activity),
					PopMainFrameworkActivity.getStatCallback(activity),
					null);
		}
	}
}
