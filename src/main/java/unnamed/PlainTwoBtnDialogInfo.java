/*
 * Bare two-button dialog callbacks. The right button records a confirmation, the left button and a
 * cancel record none, and each then releases the manager's waiters with no other action.
 */
package unnamed;

import com.tencent.assistant.utils.installuninstall.InstallUninstallDialogManager;
import com.tencent.assistant.utils.installuninstall.InstallUninstallDialogManager.MyTwoBtnDialogInfo;

public class PlainTwoBtnDialogInfo extends MyTwoBtnDialogInfo {
	final InstallUninstallDialogManager manager;

	public PlainTwoBtnDialogInfo(InstallUninstallDialogManager manager) {
		super(manager);
		this.manager = manager;
	}

	@Override
	public void onLeftClick() {
		// Each callback writes the flag before the waiters are released.
		InstallUninstallDialogManager.setDialogConfirmed(manager, false);
		InstallUninstallDialogManager.releaseWaiters(manager);
	}

	@Override
	public void onRightClick() {
		InstallUninstallDialogManager.setDialogConfirmed(manager, true);
		InstallUninstallDialogManager.releaseWaiters(manager);
	}

	@Override
	public void onCancel() {
		InstallUninstallDialogManager.setDialogConfirmed(manager, false);
		InstallUninstallDialogManager.releaseWaiters(manager);
	}
}
