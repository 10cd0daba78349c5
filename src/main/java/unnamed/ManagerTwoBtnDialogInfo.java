/*
 * Two-button dialog callbacks where only the right button confirms. Left and cancel record no
 * confirmation, release the manager's waiters and show the manager's message for the task's
 * download ticket. The right button records a confirmation and releases the waiters without
 * showing anything.
 */
package unnamed;

import com.tencent.assistant.utils.installuninstall.InstallUninstallDialogManager;
import com.tencent.assistant.utils.installuninstall.InstallUninstallDialogManager.MyTwoBtnDialogInfo;

public class ManagerTwoBtnDialogInfo extends MyTwoBtnDialogInfo
{
	final InstallUninstallDialogManager manager;

	public ManagerTwoBtnDialogInfo(InstallUninstallDialogManager manager)
	{
		super(manager);
		this.manager = manager;
	}

	@Override
	public void onLeftClick()
	{
		InstallUninstallDialogManager.setDialogConfirmed(manager, false);
		InstallUninstallDialogManager.releaseWaiters(manager);
		manager.showMessage(task.downloadTicket);
	}

	@Override
	public void onRightClick()
	{
		InstallUninstallDialogManager.setDialogConfirmed(manager, true);
		InstallUninstallDialogManager.releaseWaiters(manager);
	}

	@Override
	public void onCancel()
	{
		InstallUninstallDialogManager.setDialogConfirmed(manager, false);
		InstallUninstallDialogManager.releaseWaiters(manager);
		manager.showMessage(task.downloadTicket);
	}
}
