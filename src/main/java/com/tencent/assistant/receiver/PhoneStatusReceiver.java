/*
 * Receives phone-state and custom condition broadcasts and hands the real work to a background
 * HandlerThread. The constructor starts that thread and stores its Handler in a static field, so
 * the most recently built receiver's looper serves every instance. onReceive only posts a
 * PhoneStatusTask built from this receiver and the Intent. handleStatusChange then maps the action
 * onto one WiseDownloadConditionControler callback.
 */
package com.tencent.assistant.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.tencent.assistant.module.wisedownload.WiseDownloadConditionControler;

import unnamed.PhoneStatusTask;

public class PhoneStatusReceiver extends BroadcastReceiver {

	/**
	 * Static and volatile, so it is shared by all instances and visible across threads; each
	 * constructor overwrites it.
	 */
	private static volatile Handler workHandler;
	private volatile Looper looper;

	public PhoneStatusReceiver() {
		super();

		HandlerThread thread = new HandlerThread("IntentService[" + "WiseDownloadMessageQueue" + "]");
		thread.start();
		// getLooper blocks until the started thread has created its looper and returns null only
		// if the thread is not alive. In that case no handler is set, and dispatchIntent drops
		// every intent.
		this.looper = thread.getLooper();
		if(this.looper != null) {
			workHandler = new Handler(this.looper);
		}
		
	}

	/**
	 * 如果这里耗时太长，可能导致分发Intent或者消息处理来不及，所以这里只负责消息的分发，其他的一切放在队列
	 */
	@Override
	public void onReceive(Context context, Intent intent) {
		dispatchIntent(intent);
	}


	public void dispatchIntent(Intent intent) {
		if (workHandler != null) {
			// Posting keeps onReceive short; the task runs later on the worker thread, in arrival
			// order.
			workHandler.post(new PhoneStatusTask(this, intent));
		}
	}
	
	public void handleStatusChange(Intent intent) {
		
		// A null Intent, a null action or an unmatched action does nothing; at most one callback
		// runs, chosen by exact string match.
		if (intent != null) {
			String action = intent.getAction();
			// battery
			if (Intent.ACTION_BATTERY_CHANGED.equals(action)) {
				// The system broadcasts pass the Intent on, while the custom actions below call
				// methods that take no arguments.
				WiseDownloadConditionControler.getInstance().onBatteryChanged(intent);
			}
			// screen
			else if(Intent.ACTION_SCREEN_ON.equals(action)) {
				WiseDownloadConditionControler.getInstance().onScreenOn(intent);
			}
			else if(Intent.ACTION_SCREEN_OFF.equals(action)) {
				WiseDownloadConditionControler.getInstance().onScreenOff(intent);
			}
			else if(Intent.ACTION_USER_PRESENT.equals(action)) {
				WiseDownloadConditionControler.getInstance().onUserPresent(intent);
			}
			else if("ACTION_ON_CONNECTIVITY_CHANGE".equals(action)) {
				WiseDownloadConditionControler.getInstance().onConnectChanged();
			}
			else if("ACTION_ON_CONNECTED".equals(action)) {
				WiseDownloadConditionControler.getInstance().onConnect();
			}
			else if("ACTION_ON_DISCONNECTED".equals(action)) {
				WiseDownloadConditionControler.getInstance().onDisconnect();
			}
			else if("ACTION_ON_TIME_POINT".equals(action)) {
				WiseDownloadConditionControler.getInstance().onTimePoint();
			}
			else if("ACTION_ON_DOWNLOAD_SUCC".equals(action)) {
				WiseDownloadConditionControler.getInstance().onDownloadSucc();
			}
			else if("ACTION_ON_DOWNLOAD_FAIL".equals(action)) {
				WiseDownloadConditionControler.getInstance().onDownloadFail();
			}
				
		}
	}

	
}
