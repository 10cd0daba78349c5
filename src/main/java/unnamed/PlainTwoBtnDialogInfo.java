package unnamed;

import com.tencent.assistant.utils.installuninstall.InstallUninstallDialogManager;
import com.tencent.assistant.utils.installuninstall.InstallUninstallDialogManager.MyTwoBtnDialogInfo;

/**
 * Only the right button leaves the showing flag true; left and cancel clear it. All three finish
 * the dialog and do nothing else.
 */
public class PlainTwoBtnDialogInfo extends MyTwoBtnDialogInfo {
	final InstallUninstallDialogManager manager;

	public PlainTwoBtnDialogInfo(InstallUninstallDialogManager manager) {
		super(manager);
		this.manager = manager;
	}

	@Override
	public void onLeftClick() {
		InstallUninstallDialogManager.setShowing(manager, false);
		InstallUninstallDialogManager.finishDialog(manager);
	}

	@Override
	public void onRightClick() {
		InstallUninstallDialogManager.setShowing(manager, true);
		InstallUninstallDialogManager.finishDialog(manager);
	}

	@Override
	public void onCancel() {
		InstallUninstallDialogManager.setShowing(manager, false);
		InstallUninstallDialogManager.finishDialog(manager);
	}
}
