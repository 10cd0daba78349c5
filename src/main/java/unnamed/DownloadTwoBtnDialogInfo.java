/*
 * Callbacks for a two-button install dialog tied to a download task. Every callback records the
 * dialog as not confirmed and releases the manager's waiters. The left button also cancels the
 * task's download, the right button shows a notice for it, and a cancel does only the common part.
 */
package unnamed;

import com.tencent.assistant.manager.DownloadProxy;
import com.tencent.assistant.utils.installuninstall.InstallUninstallDialogManager;
import com.tencent.assistant.utils.installuninstall.InstallUninstallDialogManager.MyTwoBtnDialogInfo;

public class DownloadTwoBtnDialogInfo extends MyTwoBtnDialogInfo {
	final InstallUninstallDialogManager manager;

	public DownloadTwoBtnDialogInfo(InstallUninstallDialogManager manager) {
		super(manager);
		this.manager = manager;
	}

	@Override
	public void onLeftClick() {
		InstallUninstallDialogManager.setDialogConfirmed(manager, false);
		InstallUninstallDialogManager.releaseWaiters(manager);
		// task is the inherited dialog task, and its download ticket identifies which download to
		// cancel.
		DownloadProxy.getInstance().cancelTask(task.downloadTicket, true);
	}

	@Override
	public void onRightClick() {
		InstallUninstallDialogManager.setDialogConfirmed(manager, false);
		InstallUninstallDialogManager.releaseWaiters(manager);
		manager.showNotice(task.downloadTicket);
	}

	@Override
	public void onCancel() {
		InstallUninstallDialogManager.setDialogConfirmed(manager, false);
		InstallUninstallDialogManager.releaseWaiters(manager);
	}
}
