/*
 * Runnable queued by the download listener for error code -12. It asks the proxy's install dialog
 * manager to show the DOWNLOAD_SPACE_NOT_ENOUGH dialog with a newly constructed TaskBean.
 */
package unnamed;

import com.tencent.assistant.manager.DownloadProxy;
import com.tencent.assistant.utils.installuninstall.InstallUninstallDialogManager;
import com.tencent.assistant.utils.installuninstall.InstallUninstallHelper;

class SpaceNotEnoughDialogTask implements Runnable {
	
	final DownloadTaskListenerImpl listener;
	
	SpaceNotEnoughDialogTask( DownloadTaskListenerImpl a ) {
		this.listener = a;
	}

	@Override
	public void run() {
    	DownloadProxy.getInstallDialogManager( listener.proxy ).showDialog( InstallUninstallDialogManager.DIALOG_DEALWITH_TYPE.DOWNLOAD_SPACE_NOT_ENOUGH, new InstallUninstallHelper.TaskBean());  
	}
}
