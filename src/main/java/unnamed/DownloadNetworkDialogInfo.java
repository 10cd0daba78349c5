/*
 * Two-button dialog info tied to a download proxy. Either button hides the upgrade notification,
 * and the right button then resumes all downloads. Cancelling clears the dialog the proxy holds.
 */
package unnamed;

import com.tencent.assistant.AppConst;
import com.tencent.assistant.manager.DownloadProxy;
import com.tencent.assistant.manager.notification.StatusBarManager;

public class DownloadNetworkDialogInfo extends AppConst.TwoBtnDialogInfo {
	
	final DownloadProxy proxy;
	
	public DownloadNetworkDialogInfo( DownloadProxy d ) {
		this.proxy = d;
	}


	@Override
	public void onLeftClick() {
		StatusBarManager.getInstance().showUpgradeNotification(false, 0);
	}
	
	@Override
	public void onRightClick() {
		StatusBarManager.getInstance().showUpgradeNotification(false, 0);
		// 点击继续下载
		DownloadProxy.getInstance().resumeAll();
	}
	
	@Override
	public void onCancel() {
		DownloadProxy.setDialog( this.proxy, null );
	}
}
