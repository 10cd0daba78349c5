/*
 * Runs on the temporary pool for an InstallCheckRunnable. It asks the install stat manager to
 * check and report the package and version. Only when that returns false does it send message
 * 1024, carrying the source, to the app's event dispatcher.
 */
package unnamed;

import com.qq.AppService.AstApp;
import com.tencent.assistant.st.InstallStManager;

class InstallStatReportRunnable implements Runnable
{
	final InstallCheckRunnable task;

	InstallStatReportRunnable(InstallCheckRunnable task)
	{
		this.task = task;
	}

	@Override
	public void run()
	{
		boolean reported = InstallStManager.getInstance().checkAndReportInstalled(task.packageName, task.versionCode);
        if (!reported)
            AstApp.getInstanceBlocking().getEventDispatcher().sendMessage(AstApp.getInstanceBlocking().getEventDispatcher().obtainMessage(
                    1024, task.source));
	}
}
