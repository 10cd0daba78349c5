/*
 * When the manager still holds a task, cancels the download keyed by the stored package name,
 * passing true. With no task, it does nothing.
 */
package unnamed;

import com.tencent.assistant.manager.DownloadProxy;
import com.tencent.assistant.utils.installuninstall.InstallUninstallDialogManager;

public class ResumeDownloadRunnable implements Runnable {
	final InstallUninstallDialogManager manager;
	final String packageName;

	public ResumeDownloadRunnable(InstallUninstallDialogManager manager, String packageName) {
		this.manager = manager;
		this.packageName = packageName;
	}

	@Override
	public void run() {
		if (InstallUninstallDialogManager.getTask(manager) != null)
			DownloadProxy.getInstance().cancelTask(packageName, true);
	}
}
