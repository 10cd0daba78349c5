/*
 * Logs the action of each broadcast it receives at debug level and does nothing else.
 */
package com.tencent.assistant.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class StorageLowReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		Log.d("robin", "broacast received.  action = " + intent.getAction());
	}

	

}
