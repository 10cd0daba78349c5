/*
 * Writes info-level messages to the Android log under the DockAcceleration tag.
 */
package com.tordabex.accelerate.support;

import android.util.Log;

public class LogUtils {
	public static void log(String msg) {
		Log.i("DockAcceleration", msg);
	}
}
