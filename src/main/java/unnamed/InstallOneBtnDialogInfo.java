/*
 * One-button dialog callbacks where confirming and dismissing behave alike. Each marks the dialog
 * not confirmed, releases the manager's waiters and shows the manager's message for the task's
 * download ticket.
 */
package unnamed;

import com.tencent.assistant.utils.installuninstall.InstallUninstallDialogManager;
import com.tencent.assistant.utils.installuninstall.InstallUninstallDialogManager.MyOneBtnDialogInfo;

public class InstallOneBtnDialogInfo extends MyOneBtnDialogInfo
{
	final InstallUninstallDialogManager manager;
	
	public InstallOneBtnDialogInfo(InstallUninstallDialogManager manager)
	{
		super(manager);
		this.manager = manager;
	}

	@Override
	public void onConfirm()
	{
		// Confirming still records false, so this dialog never reports a confirmation.
		InstallUninstallDialogManager.setDialogConfirmed(manager, false);
		InstallUninstallDialogManager.releaseWaiters(manager);
		manager.showMessage(task.downloadTicket);
	}

	@Override
	public void onDismiss()
	{
		InstallUninstallDialogManager.setDialogConfirmed(manager, false);
		InstallUninstallDialogManager.releaseWaiters(manager);
		manager.showMessage(task.downloadTicket);
	}
}
