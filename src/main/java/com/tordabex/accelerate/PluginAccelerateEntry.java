/*
 * Holds only a public static log tag string.
 */
package com.tordabex.accelerate;

public class PluginAccelerateEntry {
	
	public static String TAG = "PluginAccelerateEntry";

}
