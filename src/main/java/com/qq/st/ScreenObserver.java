package com.qq.st;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import unnamed.ScreenStateReceiver;

/**
 * Watches the screen turning on and off for one context, and tells its listener.
 */
public class ScreenObserver {

	/**
	 * Told when the screen turns on or off.
	 */
	public interface ScreenStateUpdateListener {
		void onScreenOn();

		void onScreenOff();
	}

	private Context context;

	private ScreenStateReceiver receiver;

	private ScreenStateUpdateListener listener;

	public ScreenObserver(Context context) {
		this.context = context;
	}

	public static ScreenStateUpdateListener getScreenListener(ScreenObserver observer) {
		return observer.listener;
	}

	/**
	 * Keeps the listener and starts receiving the screen on and off broadcasts.
	 */
	public void setListener(ScreenStateUpdateListener listener) {
		this.listener = listener;
		if (receiver == null) {
			receiver = new ScreenStateReceiver(this, null);
			IntentFilter filter = new IntentFilter();
			filter.addAction(Intent.ACTION_SCREEN_ON);
			filter.addAction(Intent.ACTION_SCREEN_OFF);
			context.registerReceiver(receiver, filter);
		}
	}

	public void unregister() {
		if (receiver != null) {
			try {
				context.unregisterReceiver(receiver);
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			}
			receiver = null;
		}
	}
}
