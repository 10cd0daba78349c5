/*
 * Maps SD card media broadcasts onto SystemEventManager.setSdCardMonitoring: a mount turns
 * monitoring off, any of four removal-type actions turns it on, and all other actions are ignored.
 */
package com.tencent.assistant.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.assistant.manager.SystemEventManager;

/**
 * Receives the SD card media broadcasts and tells SystemEventManager's SD card listeners.
 */
public class SdCardEventReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent == null) {
			return;
		}
		String action = intent.getAction();
		if (Intent.ACTION_MEDIA_MOUNTED.equals(action)) {
			// setSdCardMonitoring(false) notifies mounted
			SystemEventManager.getInstance().setSdCardMonitoring(false);
		} else if (Intent.ACTION_MEDIA_REMOVED.equals(action) || Intent.ACTION_MEDIA_UNMOUNTED.equals(action)
				|| Intent.ACTION_MEDIA_BAD_REMOVAL.equals(action) || Intent.ACTION_MEDIA_EJECT.equals(action)) {
			// Removed, unmounted, bad removal and eject are all handled alike, with the same call.
			SystemEventManager.getInstance().setSdCardMonitoring(true);
		}
	}
}
