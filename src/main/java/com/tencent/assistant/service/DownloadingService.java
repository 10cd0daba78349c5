/*
 * Puts the service into the foreground with a status-bar notification built from the start
 * intent's text extras. It leaves the foreground and stops when it is restarted with born=false.
 * The static isRunning flag decides which branch onStartCommand takes: requestStop sets it to true
 * before sending the stop intent, and the stop branch clears it again. getNotificationId supplies
 * both the foreground id and the PendingIntent request code, and subclasses override it to get
 * their own id.
 */
package com.tencent.assistant.service;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.qq.st.StatisticManager;
import com.tencent.assistant.manager.notification.NotificationService;
import com.tencent.assistant.manager.notification.StatusBarUtil;

public class DownloadingService extends Service
{
    public static volatile boolean isRunning = false;

	@Override
	public IBinder onBind(Intent arg0)
	{
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId)
	{
		if(intent!=null)
		{
			boolean born = intent.getBooleanExtra("born", true);
			// born defaults to true, so an intent without the extra shows the notification. While
			// isRunning is true, every intent, born=true included, lands in the stop branch.
			if (born && !isRunning)
			{
				String title = intent.getStringExtra("title");
				String description = intent.getStringExtra("content");
				String alert = intent.getStringExtra("ticker");
				int notification_id = intent.getIntExtra("notification_id", getNotificationId());
				String path1 = intent.getStringExtra("path1");
				String fromPush = intent.getStringExtra("from_push");
				if ("selfupdate_push".equals(fromPush))
				{
					StatisticManager.reportDetailed(path1, null, null, null, null, null, "6", path1, null, null, null, null, "2");
				}
				// 普通通知点击的跳转Service
				Intent notificationService = new Intent(this, NotificationService.class);
				notificationService.putExtra("notification_id", notification_id);

				// FLAG_CANCEL_CURRENT drops any earlier PendingIntent with the same request code,
				// so a tap always carries the newest notification_id.
				PendingIntent retIntent = PendingIntent.getService(this, getNotificationId(), notificationService, PendingIntent.FLAG_CANCEL_CURRENT);
				Notification notification = StatusBarUtil.createNotification(this, false, title, description, alert, retIntent, true);
				if (notification != null)
				{
					try
					{
						// A failing startForeground is swallowed, and the service keeps running
						// without the notification.
						startForeground(getNotificationId(), notification);
					}
					catch (Throwable e)
					{}
				}
			}
			else
			{
				isRunning = false;
				try
				{
					stopForeground(true);
					stopSelf();
				}
				catch (Throwable e)
				{
					e.printStackTrace();
				}
			}
		}
		return START_NOT_STICKY;
	}
	
	public int getNotificationId()
	{
		return 101;
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
	}

	// 以 born=false 重新启动服务，使其退出前台并停止
	public static void requestStop(Context context)
	{
		// Setting the flag first makes onStartCommand stop the service whatever the born extra
		// says.
		isRunning = true;
		Intent intent = new Intent(context, DownloadingService.class);
		intent.putExtra("born", false);
		context.startService(intent);
	}
}
