/*
 * Runnable that adds one ignore entry to the update engine's ignore table when run, so the table
 * write happens on whichever thread executes it.
 */
package unnamed;

import com.tencent.assistant.module.update.AppUpdateEngine;
import com.tencent.assistant.module.update.AppUpdateIgnoreInfo;

public class AddIgnoreInfoTask implements Runnable {

	final AppUpdateEngine appUpdateEngine;
	final AppUpdateIgnoreInfo ignoreInfo;
	
	public AddIgnoreInfoTask(AppUpdateEngine appUpdateEngine, AppUpdateIgnoreInfo ignoreInfo) {
		this.appUpdateEngine = appUpdateEngine;
		this.ignoreInfo = ignoreInfo;
	}

	@Override
	public void run() {
		AppUpdateEngine.getIgnoreTable(this.appUpdateEngine).addIgnore(ignoreInfo);
	}
}
