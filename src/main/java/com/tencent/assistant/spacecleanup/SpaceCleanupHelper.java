/*
 * Looks up the secure package's install and download status; SpaceCleanupFragment.initView uses it
 * to choose between scanning and the prepare view.
 */
package com.tencent.assistant.spacecleanup;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.qq.AppService.AstApp;
import com.tencent.assistant.AppConst;
import com.tencent.assistant.download.DownloadInfo;
import com.tencent.assistant.manager.DownloadProxy;
import com.tencent.assistant.module.AppRelatedDataProcesser;

import java.util.List;

public class SpaceCleanupHelper
{
	private static String securePackageName = "com.tencent.qqpimsecure";
	private static long minVersionCode = 225L;

    public static String getPackageName()
    {
        return securePackageName;
    }

    /**
     * Returns the first download task for the package, or null when there is none.
     */
    public static DownloadInfo getDownloadInfo()
    {
		List list = DownloadProxy.getInstance().getApkTasksByPackage(
				securePackageName);
        DownloadInfo target = null;
        if (list != null && list.size() > 0)
			target = (DownloadInfo) list.get(0);
        return target;
    }

	/**
	 * An installed version code of 1007 or more gives Ready. Otherwise an existing download task
	 * wins over install status: a failed task gives DownloadFailed and any other state gives
	 * HasTask. Without a task, the result is NotInstall or NeedUpgrade. Example: version 1006
	 * installed with no task gives NeedUpgrade.
	 */
	public static QQSecureState getSecureState()
	{
		PackageManager pm = AstApp.getInstanceBlocking().getPackageManager();
		PackageInfo pi = null;
		try {
			pi = pm.getPackageInfo(securePackageName, 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		QQSecureState ret = null;
		if (pi != null && pi.versionCode >= 1007) {
			ret = QQSecureState.Ready;
		} else {
			DownloadInfo info = getDownloadInfo();
			ret = null;
			if (info != null) {
				AppConst.AppState state = AppRelatedDataProcesser
						.getDownloadAppState(info);
				ret = state == AppConst.AppState.FAIL ? QQSecureState.DownloadFailed
						: QQSecureState.HasTask;
			} else if (pi == null) {
				ret = QQSecureState.NotInstall;
			} else {
				ret = QQSecureState.NeedUpgrade;
			}
		}
		return ret;
	}

    public static boolean isSecurePackage(String pkgName)
    {
        // Comparing from the constant side makes a null pkgName return false.
        return SpaceCleanupHelper.securePackageName.equals(pkgName);
    }
}
