/*
 * When the manager still holds a task, submits the stored package name to
 * AppDownloadMiddleResolver for a check. Otherwise the run does nothing.
 */
package unnamed;

import com.tencent.assistant.download.AppDownloadMiddleResolver;
import com.tencent.assistant.utils.installuninstall.InstallUninstallDialogManager;

public class ResumeMiddleDownloadRunnable implements Runnable {
	final InstallUninstallDialogManager manager;
	final String packageName;

	public ResumeMiddleDownloadRunnable(InstallUninstallDialogManager manager, String packageName) {
		this.manager = manager;
		this.packageName = packageName;
	}

	@Override
	public void run() {
		if (InstallUninstallDialogManager.getTask(manager) != null)
			AppDownloadMiddleResolver.submitCheck(packageName);
	}
}
