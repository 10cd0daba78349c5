/*
 * Mutable record of one app's autorun settings, filled from PackageInfo or from an autorun_appinfo
 * row. Both constructors create an empty componentInfos. selected and icon are never written to
 * the table.
 */
package com.tordabex.accelerate.models;

import android.content.pm.PackageInfo;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;

public class MAPackageInfo {

	public String packageName;
	public String appName;
	public int versionCode;
	public int startupType = 0;
	public boolean enabled = true;
	public int suggestType = 2;
	public String suggestWords;
	public ArrayList componentInfos;
	public boolean selected = false;
	public Drawable icon;
	
	public MAPackageInfo() {
		componentInfos = new ArrayList();
	}

	public MAPackageInfo(PackageInfo pk) {
		packageName = pk.packageName;
		versionCode = pk.versionCode;
		componentInfos = new ArrayList();
	}
}
