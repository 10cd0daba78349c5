/*
 * Records the time of each USB-connected or power-connected broadcast and runs the USB check. The
 * check sends the USB event broadcast only when the app is in the foreground, ADB reads as off,
 * and the stored USB dialog time is not from today. triggerIfRecent lets other code rerun the
 * check within 20 seconds of the last recorded event.
 */
package com.tencent.assistant.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import com.qq.AppService.AstApp;
import com.tencent.assistant.utils.TimeUtil;

public class USBEventReceiver extends BroadcastReceiver {

	/**
	 * 正在处理USB事件时，不再重复发送广播
	 */
	private static volatile boolean isHandling = false;
	/**
	 * Wall-clock milliseconds of the last qualifying event. It stays 0 until the first one, so
	 * triggerIfRecent sees a huge gap and does nothing.
	 */
	public static volatile long lastEventTime = 0;

	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent == null) {
			return;
		}
		String action = intent.getAction();
		if (action == null) {
			return;
		}
		if (action.equals("android.hardware.usb.action.USB_STATE")) {
			// USB_STATE counts only when the extras report connected as true, so disconnect
			// broadcasts are ignored.
			if (null != intent.getExtras() && intent.getExtras().getBoolean("connected")) {
				lastEventTime = System.currentTimeMillis();
				try {
					handleUsbEvent(context);
				} catch (Throwable t) {
					t.printStackTrace();
				}
			}
		} else if (action.equals("android.intent.action.ACTION_POWER_CONNECTED")) {
			lastEventTime = System.currentTimeMillis();
			try {
				handleUsbEvent(context);
			} catch (Throwable t) {
				t.printStackTrace();
			}
		}
	}

	public static void triggerIfRecent(Context context) {
		long time = System.currentTimeMillis() - lastEventTime;
		// Example: an event at 1,000,000 ms and a call at 1,015,000 ms give 15000, which is inside
		// the window. A clock set backwards gives a negative gap, which is skipped.
		if (time > 0 && time < 20000) {
			handleUsbEvent(context);
		}
	}

	private static boolean isAdbEnabled(Context cx) {
		// 读取失败时按已打开处理
		int ret = -1;
		if (null != cx) {
			try {
				ret = Settings.System.getInt(cx.getContentResolver(), "adb_enabled");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// ret stays -1 when the context is null or the read throws, so a failed read counts as
		// enabled and no broadcast is sent.
		return ret == 1 || ret == -1;
	}

	public static void handleUsbEvent(Context context) {
		// Skips the send while another call has isHandling set; the flag is cleared after
		// sendUsbBroadcast returns.
		if (!isHandling) {
			isHandling = true;
			sendUsbBroadcast(context);
			isHandling = false;
		}
	}

	private static void sendUsbBroadcast(Context context) {
		AstApp app = AstApp.getInstanceBlocking();
		if (app != null && app.getForeground()) {
			// 没打开ADB
			if (!isAdbEnabled(context)) {
				// 没显示过对话框
				if (!TimeUtil.isSameDay(com.tencent.assistant.Settings.getInstance().getUsbDialogShowTime())) {
					Intent intent = new Intent("com.tencent.android.qqdownloader.action.USB_EVENT_ACTION");
					intent.addCategory(Intent.CATEGORY_DEFAULT);
					context.sendBroadcast(intent);
				}
			}
		}
	}
}
