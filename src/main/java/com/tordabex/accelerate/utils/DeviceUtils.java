/*
 * Builds a device label as the manufacturer and the model joined by a hyphen.
 */
package com.tordabex.accelerate.utils;

public class DeviceUtils {
	private static boolean cached = true;
	public static boolean enabled = true;
	
	public static String getDeviceModel() {
		return android.os.Build.MANUFACTURER + "-" + android.os.Build.MODEL;
	}
}
