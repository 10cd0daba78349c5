/*
 * Installs the APK described by a DownloadInfo through the helper, passing the silent flag through
 * unchanged. A null info makes the run a no-op.
 */
package unnamed;

import com.tencent.assistant.download.DownloadInfo;
import com.tencent.assistant.utils.installuninstall.InstallUninstallHelper;

public class InstallHelperRunnable implements Runnable
{
	final InstallUninstallHelper helper;
	final DownloadInfo info;
	final boolean silent;

	public InstallHelperRunnable(InstallUninstallHelper helper, DownloadInfo info, boolean silent)
	{
		this.helper = helper;
		this.info = info;
		this.silent = silent;
	}

	@Override
	public void run()
	{
		// appName is passed twice: as the first argument and again after the source URL.
		if(info!=null)
			helper.installApk(info.appName,info.packageName,info.appType,info.getLocalPath(),info.versionCode,info.sourceUrl,info.appName,info.fileSize,silent);
	}
}
