/*
 * Reads app icons, labels, per-process memory and install flags from PackageManager and
 * ActivityManager, and formats byte counts as truncated decimal strings. The instance keeps no
 * state, and the context given to getInstance is not used. The lazily created shared object's
 * methods therefore depend only on their arguments.
 */
package com.tordabex.accelerate.support;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Debug;
import android.text.TextUtils;

public class ProcessesInfoGetter {
	
	private static ProcessesInfoGetter instance;
	
	private ProcessesInfoGetter(Context context) {
		super();
	}

	public static ProcessesInfoGetter getInstance(Context context) {
		if (instance == null) {
			instance = new ProcessesInfoGetter(context);
		}
		return instance;
	}

	public Drawable getAppIcon(PackageManager pm, String packageName) throws PackageManager.NameNotFoundException {
		Drawable icon = null;
		// Only a NullPointerException is swallowed, giving null; NameNotFoundException still
		// reaches the caller.
		try {
			icon = pm.getApplicationIcon(packageName);
		} catch (NullPointerException e) {

		}
		return icon;
	}

	public String getAppLabel(PackageManager pm, String packageName) throws PackageManager.NameNotFoundException {
		CharSequence label = pm.getApplicationLabel(pm.getApplicationInfo(packageName, PackageManager.GET_META_DATA));
		String result = label.toString();
		// An empty label falls back to the package name.
		if (!TextUtils.isEmpty(result)) {
			return result;
		}
		return packageName;
	}

	public long getMemoryUsage(ActivityManager am, int pid) {
		long memSize = 0;
		// Sums getTotalPss over the returned entries, which is in kilobytes, and returns 0 if none
		// come back.
		Debug.MemoryInfo[] meminfo = am.getProcessMemoryInfo(new int[] { pid });
		if (meminfo != null && meminfo.length > 0) {
			for (Debug.MemoryInfo mi : meminfo) {
				memSize += mi.getTotalPss();
			}
		}
		return memSize;
	}

	public boolean isSystemApp(PackageInfo pi) {
		return (pi.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
	}

	public boolean isUpdatedSystemApp(PackageInfo pi) {
		return (pi.applicationInfo.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) != 0;
	}

	/**
	 * Third-party means neither FLAG_SYSTEM nor FLAG_UPDATED_SYSTEM_APP is set.
	 */
	public boolean isThirdPartyApp(PackageInfo pi) {
		return !isSystemApp(pi) && !isUpdatedSystemApp(pi);
	}

	public boolean isThirdPartyPackage(PackageManager pm, String packageName)
			throws PackageManager.NameNotFoundException {
		PackageInfo pi = pm.getPackageInfo(packageName,
				PackageManager.GET_META_DATA);
		return isThirdPartyApp(pi);
	}
	
	/**
	 * Truncates rather than rounds, and only when at least two digits follow the point: "1.2345"
	 * with cout 1 gives "1.2", while "1.5" is returned unchanged.
	 */
	public static String formatDecimal(String n, int cout){
		if (n.contains(".") && n.substring(n.indexOf('.')).length() > 2){
			n = n.substring(0,n.indexOf('.') + cout +1);
		}	
		return n.trim();
	}
	
	public static String formatSize(long size, int units,String uinitTag) {
		// Divides by 1024 before formatting: 2000 with units 2 becomes 1.953125, which is cut to
		// "1.95" and followed by the tag.
		float size_f = (float) size / 1024;
		String formatSize = String.valueOf(size_f);
		return formatDecimal(formatSize, units)+uinitTag;
	}

}
