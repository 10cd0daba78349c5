/*
 * Handles a failed smart download: it logs the package, deletes the download task for the given
 * package name and tells the condition controller that a download failed.
 */
package unnamed;

import com.tencent.assistant.download.DownloadInfo;
import com.tencent.assistant.manager.DownloadProxy;
import com.tencent.assistant.module.wisedownload.WiseDownloadConditionControler;
import com.tencent.assistant.module.wisedownload.WiseDownloadManager;
import com.tencent.assistant.utils.XLog;

public class WiseDownloadFailTask implements Runnable {
	
	public WiseDownloadFailTask(WiseDownloadManager wiseDownloadManager, DownloadInfo downloadInfo, String packageName) {
		this.wiseDownloadManager = wiseDownloadManager;
		this.downloadInfo = downloadInfo;
		this.packageName = packageName;
	}


	@Override
	public void run() {
		// The log reads the package from downloadInfo, so downloadInfo must not be null, while the
		// delete uses the separate packageName argument.
		XLog.debug("hd_wise", "WiseDownloadManager downloadFail: "+ downloadInfo.packageName);
		DownloadProxy.getInstance().deleteTask(packageName);
		WiseDownloadConditionControler.getInstance().sendDownloadFail();
	}
	

	final WiseDownloadManager wiseDownloadManager;
	final DownloadInfo downloadInfo;
	final String packageName;
}
