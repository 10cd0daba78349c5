/*
 * Extends the foreground-notification service so that a start intent with a "path" extra queues a
 * download of this app's own package instead of showing a notification. onStartCommand stores the
 * path1 to path3 and from_push extras in static fields, and startSelfUpdate reads those fields
 * when it builds the DownloadInfo. A direct call to startSelfUpdate therefore uses whatever the
 * last start intent left there, or null before any. An intent without "path" goes to the parent's
 * notification handling under id 111.
 */
package com.tencent.assistant.service;

import android.content.Intent;
import android.os.IBinder;

import com.qq.AppService.AstApp;
import com.qq.st.StatisticManager;
import com.tencent.assistant.download.AppDownloadMiddleResolver;
import com.tencent.assistant.download.DownloadInfo;
import com.tencent.assistant.download.SimpleDownloadInfo;
import com.tencent.assistant.model.SimpleAppModel;
import com.tencent.assistant.model.StatInfo;

public class SelfUpdateService extends DownloadingService
{
	private static String path1,path2,path3;
	private static String fromPush;
	
    @Override
    public int getNotificationId()
    {
    	return 111;
    }

	@Override
	public int onStartCommand(Intent intent, int flags, int startId)
	{
		if(intent == null)
			return START_STICKY_COMPATIBILITY;
		
		String url = intent.getStringExtra("path");
		String md5 = intent.getStringExtra("md5");
		long size = intent.getLongExtra("size", 0);
		int versionCode = intent.getIntExtra("vc", 0);
		boolean auto = intent.getBooleanExtra("isauto", false);
		path1 = intent.getStringExtra("path1");
		path2 = intent.getStringExtra("path2");
		path3 = intent.getStringExtra("path3");
		fromPush = intent.getStringExtra("from_push");
		// A push intent without "path" is reported here and again by the parent's onStartCommand,
		// with different codes.
		if ("selfupdate_push".equals(fromPush))
		{
			StatisticManager.reportDetailed(path1, path2, null, null, null, null, "5", path1, path2, null, null, null, "1");
		}
		// 有路径时直接开始自更新下载，否则按普通下载通知处理
		if (url != null)
		{
			startSelfUpdate(url, md5, size, versionCode, auto);
			return START_STICKY_COMPATIBILITY;
		}
		return super.onStartCommand(intent, flags, startId);
	}
	
	public static DownloadInfo startSelfUpdate(String url, String md5, long size,int versionCode,boolean auto)
	{
		SimpleAppModel mAppinfo = new SimpleAppModel();
		mAppinfo.isAutoUpdate = true;
		// versionName holds the download url, and that is how the url reaches
		// DownloadInfo.createFromModel.
		mAppinfo.versionName = url;
		// md5 and fileSize keep the model's defaults when md5 is null or size is 0 or less.
		if (md5 != null)
			mAppinfo.apkMd5 = md5;
		if (size > 0)
			mAppinfo.fileSize = size;
		mAppinfo.packageName = AstApp.getInstanceBlocking().getPackageName();
		mAppinfo.name = "应用宝HD";
		StatInfo statInfo = new StatInfo(mAppinfo.ranking, 2014, 0L, null, 0L);
		DownloadInfo downloadInfo = DownloadInfo.createFromModel(mAppinfo, statInfo,
				path1, path2, path3, null, null, path1, path2, null, null);
		downloadInfo.downloadType = SimpleDownloadInfo.DownloadType.APK;
		// auto selects the forced self-update UI type and otherwise the normal one; installAsync
		// receives the same type.
		downloadInfo.uiType = (auto ? SimpleDownloadInfo.UIType.SELF_UPDATE_FORCE : SimpleDownloadInfo.UIType.NORMAL);
		downloadInfo.versionCode = versionCode;
		
		AppDownloadMiddleResolver.installAsync(downloadInfo, downloadInfo.uiType);
		return downloadInfo;
	}

	@Override
	public IBinder onBind(Intent arg0)
	{
		return null;
	}
}
