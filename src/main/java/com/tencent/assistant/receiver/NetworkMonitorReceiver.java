/*
 * Reacts to connectivity broadcasts. Every such broadcast passes its NetworkInfo, which may be
 * null, to SystemEventManager. A connected network also starts a NetworkStatusCheckTask on a
 * pooled thread, unless the shared checking flag is set.
 */
package com.tencent.assistant.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.tencent.assistant.manager.SystemEventManager;
import com.tencent.assistant.utils.TemporaryThreadManager;

import unnamed.NetworkStatusCheckTask;

/**
 * Receives connectivity changes: hands the network info to SystemEventManager, and on a connect
 * starts one NetworkStatusCheckTask unless one is already running.
 */
public class NetworkMonitorReceiver extends BroadcastReceiver {

	/**
	 * Shared by every receiver instance. onReceive only reads the flag, and setChecking is the one
	 * way shown to change it.
	 */
	private static volatile boolean checking = false;

	public static void setChecking(boolean isChecking) {
		checking = isChecking;
	}

	public static boolean isChecking() {
		return checking;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent == null || !ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
			return;
		}
		NetworkInfo networkInfo = (NetworkInfo) intent.getParcelableExtra(ConnectivityManager.EXTRA_NETWORK_INFO);
		SystemEventManager.getInstance().onNetworkChanged(networkInfo);
		// A disconnect or null info has already reached onNetworkChanged above; only a connected
		// network can start a check.
		if (networkInfo != null && networkInfo.isConnected() && !checking) {
			TemporaryThreadManager.getInstance().execute(new NetworkStatusCheckTask(this));
		}
	}
}
