/*
 * Callbacks for an insufficient-space dialog that record which action closed it as an explicit
 * result value rather than a confirmed flag. Each callback sets its result, releases the manager's
 * waiters and reports a stat. The right button also forwards to the page given at construction
 * before reporting.
 */
package unnamed;

import com.qq.AppService.AstApp;
import com.tencent.assistant.AppConst;
import com.tencent.assistant.utils.FunctionUtils;
import com.tencent.assistant.utils.installuninstall.InstallUninstallDialogManager;
import com.tencent.assistant.utils.installuninstall.InstallUninstallDialogManager.DIALOG_DEALWITH_RESULT;

public class SpaceNotEnoughDialogInfo extends AppConst.TwoBtnDialogInfo
{
	final InstallUninstallDialogManager manager;
	/**
	 * This page is handed to FunctionUtils.forwardInstallSpaceNotEnough and is used only by the
	 * right button.
	 */
	final FunctionUtils.InstallSpaceNotEnoughForwardPage page;

	public SpaceNotEnoughDialogInfo(InstallUninstallDialogManager manager,
			FunctionUtils.InstallSpaceNotEnoughForwardPage page)
	{
		this.manager = manager;
		this.page = page;
	}

	@Override
	public void onCancel()
	{
		InstallUninstallDialogManager.setResult(manager, DIALOG_DEALWITH_RESULT.RESULT_CANCEL);
		InstallUninstallDialogManager.releaseWaiters(manager);
		InstallUninstallDialogManager.reportStat(manager, durationMillis, AstApp.getCurrentActivity().getDefaultTagId(),
				"04_001", 1232);
	}

	@Override
	public void onLeftClick()
	{
		// Cancel and the left button report the same codes, "04_001" and 1232, and differ only in
		// the stored result.
		InstallUninstallDialogManager.setResult(manager, DIALOG_DEALWITH_RESULT.RESULT_LEFT_BUTTON);
		InstallUninstallDialogManager.releaseWaiters(manager);
		InstallUninstallDialogManager.reportStat(manager, durationMillis, AstApp.getCurrentActivity().getDefaultTagId(),
				"04_001", 1232);
	}

	@Override
	public void onRightClick()
	{
		InstallUninstallDialogManager.setResult(manager, DIALOG_DEALWITH_RESULT.RESULT_RIGHT_BUTTON);
		InstallUninstallDialogManager.releaseWaiters(manager);
		// Runs after the waiters are released, with the inherited durationMillis and true.
		FunctionUtils.forwardInstallSpaceNotEnough(durationMillis, true,
				page);
		InstallUninstallDialogManager.reportStat(manager, durationMillis, AstApp.getCurrentActivity().getDefaultTagId(), "03_001", 200);
	}
}
