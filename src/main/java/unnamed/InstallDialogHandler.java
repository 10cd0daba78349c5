/*
 * Shows queued install or uninstall dialogs on the thread of the looper it is built with.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.tencent.assistant.utils.installuninstall.InstallUninstallDialogManager;
import com.tencent.assistant.utils.installuninstall.InstallUninstallDialogManager.InstallUninstallDialogInfo;

public final class InstallDialogHandler extends Handler
{
	public InstallDialogHandler(Looper looper)
	{
		super(looper);
	}

	@Override
	public void handleMessage(Message msg)
	{
		// Messages carrying any other object are ignored. A dialog info lacking a manager or a
		// dialog description is dropped without effect.
		if(msg.obj!=null && msg.obj instanceof InstallUninstallDialogInfo){
			InstallUninstallDialogInfo info=(InstallUninstallDialogInfo)msg.obj;
			if(info.manager!=null&&info.dialogInfo!=null){
				info.manager.displayDialog(info.dialogInfo);
				// The busy flag is set through a static call, only after the dialog is displayed,
				// and this handler never clears it.
				InstallUninstallDialogManager.setDialogBusy(true);
			}
		}
	}

}
