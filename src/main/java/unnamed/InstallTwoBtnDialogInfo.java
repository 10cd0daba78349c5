/*
 * Two-button callbacks for an install dialog that never record a confirmation. Cancel and the left
 * button mark the dialog not confirmed, release the manager's waiters and report a stat with
 * "04_001" and 1232. The right button also passes the inherited durationMillis to FunctionUtils'
 * insufficient-install-space handler, and reports "03_001" and 200 instead.
 */
package unnamed;

import com.qq.AppService.AstApp;
import com.tencent.assistant.AppConst;
import com.tencent.assistant.utils.FunctionUtils;
import com.tencent.assistant.utils.installuninstall.InstallUninstallDialogManager;

public class InstallTwoBtnDialogInfo extends AppConst.TwoBtnDialogInfo
{
	final InstallUninstallDialogManager manager;

	public InstallTwoBtnDialogInfo(InstallUninstallDialogManager manager)
	{
		this.manager = manager;
	}

	@Override
	public void onCancel()
	{
		InstallUninstallDialogManager.setDialogConfirmed(manager, false);
		InstallUninstallDialogManager.releaseWaiters(manager);
		InstallUninstallDialogManager.reportStat(manager, durationMillis, AstApp.getCurrentActivity().getDefaultTagId(),
				"04_001", 1232);
	}

	@Override
	public void onLeftClick()
	{
		InstallUninstallDialogManager.setDialogConfirmed(manager, false);
		InstallUninstallDialogManager.releaseWaiters(manager);
		InstallUninstallDialogManager.reportStat(manager, durationMillis, AstApp.getCurrentActivity().getDefaultTagId(),
				"04_001", 1232);
	}

	@Override
	public void onRightClick()
	{
		InstallUninstallDialogManager.setDialogConfirmed(manager, false);
		InstallUninstallDialogManager.releaseWaiters(manager);
		// The space handler runs after the waiters are released and before the stat is reported.
		// Each report takes its tag id from the activity that is current at click time.
		FunctionUtils.handleInstallSpaceNotEnough(durationMillis);
		InstallUninstallDialogManager.reportStat(manager, durationMillis, AstApp.getCurrentActivity().getDefaultTagId(),
				"03_001", 200);
	}
}
