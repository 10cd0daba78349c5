/*
 * Turns package broadcasts into ApkResourceManager calls keyed by package name, for replaced,
 * added or install, and removed.
 */
package com.tencent.assistant.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.tencent.assistant.localres.ApkResourceManager;

/**
 * Receives package install, replace and removal broadcasts and tells ApkResourceManager.
 */
public class PackageChangedReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent == null) {
			return;
		}
		Uri data = intent.getData();
		// The data URI looks like package:com.example.app, whose scheme-specific part is the name
		// com.example.app. A missing URI leaves nothing to report.
		String packageName = data != null ? data.getSchemeSpecificPart() : null;
		if (packageName == null) {
			return;
		}
		String action = intent.getAction();
		boolean replacing = intent.getBooleanExtra(Intent.EXTRA_REPLACING, false);
		if (Intent.ACTION_PACKAGE_REPLACED.equals(action)) {
			ApkResourceManager.getInstance().onPackageReplaced(packageName);
		} else if (Intent.ACTION_PACKAGE_ADDED.equals(action) || "android.intent.action.PACKAGE_INSTALL".equals(action)) {
			// During an update, Android marks the added and removed broadcasts with
			// EXTRA_REPLACING and then sends PACKAGE_REPLACED, so skipping them here reports the
			// update once, as a replace.
			if (!replacing) {
				ApkResourceManager.getInstance().onPackageAdded(packageName);
			}
		} else if (Intent.ACTION_PACKAGE_REMOVED.equals(action)) {
			if (!replacing) {
				ApkResourceManager.getInstance().onPackageRemoved(packageName);
			}
		}
	}
}
