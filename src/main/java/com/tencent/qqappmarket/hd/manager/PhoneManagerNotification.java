/*
 * Decides whether to post a storage-cleaning notification and posts it from a background task.
 * scheduleNotification requires some external storage, two settings flags and a low-space state
 * with the 4 bit set, then queues an instance on TemporaryThreadManager. run waits 5 seconds and
 * calls sendNotification only when the app is not in the foreground. sendNotification honours the
 * next-allowed time stored under "ph_notification" and moves it forward after sending. The static
 * running flag stops a second task from being queued while one is pending or running.
 */
package com.tencent.qqappmarket.hd.manager;

import android.os.Environment;
import android.util.Log;

import com.qq.provider.FileManager;
import com.qq.st.StatisticManager;
import com.qq.util.ProcessUtils;
import com.tencent.assistant.Global;
import com.tencent.assistant.Settings;
import com.tencent.assistant.manager.notification.NotificationSender;
import com.tencent.assistant.utils.TemporaryThreadManager;
import com.tencent.qqappmarket.hd.data.HDSetting;

import java.io.File;

public class PhoneManagerNotification implements Runnable {

	private static volatile boolean running = false;
	
	public static void scheduleNotification() {
		File tf = Environment.getExternalStorageDirectory();
		// The secondary card is looked up only when the primary external storage directory is
		// null.
		String externalPath = tf == null ? FileManager.findExternalSdCard() : null;
		if(tf == null &&  externalPath == null)
		{
		    return;
		}
		boolean externalStorageSetting = Settings.getInstance().isPhoneManagerPushPrompt();
		if (HDSetting.rubbishCleanPushOn && externalStorageSetting && !running) {
			int state;
			state = HDSetting.checkLowSpace();
			if(Global.isDevStatus())
				Log.w("hd.dev", "PhoneManagerNotification state:" + state);
			
			// For a non-negative state this tests the bit worth 4. For example, 5 % 8 = 5 queues a
			// task, while 3 or 8 % 8 = 0 do not. A negative state never passes.
			if (state % 8 >= 4) {
				// running is checked again under the class lock so that two callers passing the
				// unlocked check cannot both queue a task.
				synchronized (PhoneManagerNotification.class) {
					if (running)
						return;
					running = true;
				}
				TemporaryThreadManager.getInstance().execute(new PhoneManagerNotification());
			}
		}
		
	}
	
	public static void resetNotificationTime() {
		// sendNotification compares the current time against this stored value, so the value
		// delays the next notification.
		Settings.getInstance().putValue("ph_notification", Long.valueOf(HDSetting.computeExpiry(true)));
	}

	@Override
	public void run() {
		running = true;
		if(Global.isDevStatus())
			Log.w("hd.dev", "PhoneManagerNotification run:");
		try
        {
            try
            {
            	// Waits before the foreground check. An interruption is logged and the check goes
            	// ahead at once.
            	Thread.sleep(5000);
            }
            catch (InterruptedException e)
            {
                e.printStackTrace();
            }
            if (ProcessUtils.isAppForeground(android.os.Process.myPid()) == false)
            {
                sendNotification();
            }
		}catch (Throwable t)
		{
			t.printStackTrace();
		}finally {
			running = false;
		}
			
	}

	public void sendNotification() {
		long time = System.currentTimeMillis();
		// If no time is stored, the default of 0 means the first notification is always allowed.
		if (time >= Settings.getInstance().getLong("ph_notification", 0L)) {
			File sdcard = Environment.getExternalStorageDirectory();
			String externalPath = null;
			if(sdcard == null)
				externalPath = FileManager.findExternalSdCard();
			
			if(Global.isDevStatus())
				Log.w("hd.dev", "PhoneManagerNotification sendPhoneManagerNotification:");
			// send notification only when some storage is available
			if (sdcard != null || externalPath != null) {
				NotificationSender.getInstance().sendSpaceCleanNotification(117);
				// Stores the next allowed time, but only after a notification was actually sent.
				Settings.getInstance().putValue("ph_notification", Long.valueOf(HDSetting.computeExpiry(false)));
				StatisticManager.reportDetailed("_1_22", null, null, null, null, null,
						"6", "_1_22", null, null, null, null, "2");
			}
		}
	}
}
