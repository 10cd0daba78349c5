/*
 * Adds and removes a shortcut that opens MobileAccelerateAnimActivity with ACTION_MAIN, making
 * both calls through PluginProxyManager. It records the outcome as the short_cut_added flag in the
 * accelerate_spf_shortcut preferences, which hasShortcut reads back.
 */
package com.tordabex.accelerate.support;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;

import com.tencent.assistant.plugin.PluginProxyManager;
import com.tencent.assistant.utils.XLog;
import com.tencent.qqappmarket.hd.R;

public class AccelerateShortcutManager {

	public static void createShortcut(Context cx) {
		// removeShortcut clears the flag, and it is set again only after installApkWithIcon
		// returns; if that call throws, the flag stays false.
		removeShortcut(cx);
		// The cast requires accelerate_shortcut_icon to resolve to a BitmapDrawable; any other
		// drawable type throws ClassCastException.
		BitmapDrawable icon = (BitmapDrawable) cx.getResources().getDrawable(R.drawable.accelerate_shortcut_icon);
		PluginProxyManager.installApkWithIcon(cx, icon.getBitmap(), cx.getString(R.string.accelerate_shortcut_name),
		                createShortcutIntent(cx));
		cx.getSharedPreferences("accelerate_spf_shortcut", Context.MODE_PRIVATE).edit().putBoolean("short_cut_added", true).commit();
	}

	/**
	 * Reports only the flag written by createShortcut and removeShortcut, not the launcher's actual
	 * state. Defaults to false.
	 */
	public static boolean hasShortcut(Context cx) {
		return cx.getSharedPreferences("accelerate_spf_shortcut", Context.MODE_PRIVATE).getBoolean("short_cut_added", false);
	}

	/**
	 * True while no shortcut has been recorded as added.
	 */
	public static boolean shouldCreateShortcut(Context cx) {
		return !hasShortcut(cx);
	}

	public static void removeShortcut(Context cx) {
		PluginProxyManager.installApk(cx, cx.getString(R.string.accelerate_shortcut_name), createShortcutIntent(cx));
		XLog.debug("shortcut", "delShortcut " + createShortcutIntent(cx).toString());
		// commit writes synchronously, so hasShortcut reports false as soon as this returns.
		cx.getSharedPreferences("accelerate_spf_shortcut", Context.MODE_PRIVATE).edit().putBoolean("short_cut_added", false).commit();
	}

	/**
	 * A fresh intent is built on each call, so creation and removal pass the same class name and
	 * action.
	 */
	private static Intent createShortcutIntent(Context cx) {
		Intent shortcutIntent = new Intent();
		shortcutIntent.setClassName(cx, "com.tordabex.accelerate.MobileAccelerateAnimActivity");
		shortcutIntent.setAction(Intent.ACTION_MAIN);
		return shortcutIntent;
	}

}
