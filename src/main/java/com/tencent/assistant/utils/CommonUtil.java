/*
 * Static helpers: a synchronized sequence counter, big-endian int-to-byte conversion, dotted IPv4
 * parsing, SDK level and multi-touch detection, integer parsing with fallbacks, key building, and
 * starting activities from the application context. The parsing and launching helpers swallow
 * their exceptions and return a fallback (0, the given default, or false) instead of throwing.
 */
package com.tencent.assistant.utils;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;

import com.qq.AppService.AstApp;

import java.lang.reflect.Method;

public class CommonUtil {

	protected static int sequence = 0;

	public static int unsetValueB = -1;
	public static int unsetValueC = -1;

	public static int unsetValueD = -1;

	public static int unsetValueE = -1;
	
	private static int cachedValue = -1;

	/**
	 * Synchronized so concurrent callers do not receive the same number; values start at 0 and
	 * wrap to negative after Integer.MAX_VALUE.
	 */
	public synchronized static int nextSequence() {
		return sequence++;
	}

	/**
	 * Big-endian order: i=0 takes bits 24-31, so 0x01020304 yields {1, 2, 3, 4}.
	 */
	public static byte[] intToBytes(int v) {
		byte[] array = new byte[4];

		for (int i = 0; i < 4; i++) {
			int offset = (array.length - 1 - i) * 8;
			array[i] = (byte) ((v >>> offset) & 0xFF);
		}
		return array;
	}

	public static int ipToInt(String ip) {
		int result = 0;
		try {
			if (ip != null) {
				long[] ip_array = new long[4];
				int index1, index2, index3;
				index1 = ip.indexOf(".");
				index2 = ip.indexOf(".", index1 + 1);
				index3 = ip.indexOf(".", index2 + 1);
				ip_array[0] = Long.parseLong(ip.substring(0, index1));
				ip_array[1] = Long.parseLong(ip.substring(index1 + 1, index2));
				ip_array[2] = Long.parseLong(ip.substring(index2 + 1, index3));
				ip_array[3] = Long.parseLong(ip.substring(index3 + 1));
				result = (int) (ip_array[3] << 24) + (int) (ip_array[2] << 16)
						+ (int) (ip_array[1] << 8) + (int) ip_array[0];
			}
		} catch (Throwable thr) {
		}
		return result;
	}

	/**
	 * Parses the legacy Build.VERSION.SDK string and returns 0 when it is not a number.
	 */
	public static int getSdkVersion() {
		int version = 0;
		try {
			version = Integer
					.valueOf(android.os.Build.VERSION.SDK);
		} catch (NumberFormatException e) {
		}
		return version;
	}
	
	@SuppressWarnings("rawtypes")
	public static boolean isMultiTouchSupported() {
		boolean supported = true;

		boolean caseCount = false;
		boolean caseId = false;

		Method[] methods = MotionEvent.class.getDeclaredMethods();

		for (Method method : methods) {
			if (method.getName().equals("getPointerCount")) {
				caseCount = true;
			}

			if (method.getName().equals("getPointerId")) {
				caseId = true;
			}
		}

		// From SDK 7 on the result is always true; below it, MotionEvent must declare both pointer
		// methods.
		if (getSdkVersion() < 7 && (!caseCount || !caseId)) {
			supported = false;
		}

		return supported;
	}
	
	public static int parseIntOrZero(String intStr) {
		return parseIntWithDefault(intStr, 0);
	}
	
	/**
	 * Any exception, including the one thrown for a null string, returns defaultValue after
	 * printing its stack trace; for example, "12x" returns defaultValue.
	 */
	public static int parseIntWithDefault(String intStr, int defaultValue) {
		int retValue = defaultValue;
		try {
			retValue = Integer.parseInt(intStr);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return retValue;
	}

	/**
	 * Joins the name and version with "_  _": "a.b" and 3 give "a.b_  _3", and a null name is
	 * appended as "null".
	 */
	public static String buildKey(String softwareDownloadPkgName, int softwareDownloadVerCode) {
		StringBuilder sb = new StringBuilder();
    	sb.append(softwareDownloadPkgName)
    		.append("_  _")
    		.append(Integer.toString(softwareDownloadVerCode));
    	return sb.toString();
	}

	/**
	 * If the package has no launch intent but is installed, this falls back to an Intent whose
	 * action is the package name. For an uninstalled package getPackageInfo throws, which returns
	 * false like any failure while starting. FLAG_ACTIVITY_NEW_TASK is needed because the start
	 * comes from the application context, not from an activity.
	 */
	public static boolean launchApp(String packageName, Bundle extras) {
		try {
			Intent intent = AstApp.getInstanceBlocking().getPackageManager().getLaunchIntentForPackage(packageName);
			if ((intent == null)
					&& (AstApp.getInstanceBlocking().getPackageManager().getPackageInfo(packageName, PackageManager.GET_ACTIVITIES) != null))
				intent = new Intent(packageName);
			if (intent != null) {
				if (extras != null)
					intent.putExtras(extras);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				AstApp.getInstanceBlocking().startActivity(intent);
				return true;
			}
		} catch (Exception e) {
		}

		return false;
	}

	/**
	 * Returns false for a null or empty name, an unknown class or a failed start.
	 */
	public static boolean startActivityByClassName(String className, Bundle extras) {
		try {
			if (!TextUtils.isEmpty(className)) {
				Intent intent = new Intent(AstApp.getInstanceBlocking(), Class.forName(className));
				if (extras != null)
					intent.putExtras(extras);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				AstApp.getInstanceBlocking().startActivity(intent);
				return true;
			}
		} catch (Exception e) {
		}

		return false;
	}
}
