/*
 * Static helpers that keep app bar settings in the "appbar_config" preference file: entry status,
 * URL, WeChat URL and unread count. setEntryStatus changes only the in-memory field, while
 * saveEntryStatus writes only the stored value.
 */
package com.tencent.assistant.appbar;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.qq.AppService.AstApp;

/**
 * 应用栏配置工具类
 */
public class AppBarUtils {
	
	protected static int entryStatus = 0;

	/*Interval setting*/
	private static long lastCheckTime = 0;
	/**
	 * 300000 ms is five minutes; the field is public and can be changed by other code.
	 */
	public static long checkIntervalMs = 300000L;
	
	private static SharedPreferences getPreferences() {
		return AstApp.getInstanceBlocking().getApplicationContext().getSharedPreferences("appbar_config", Context.MODE_PRIVATE);
	}

	public static void saveUrl(String url) {
		// Null or empty URLs are skipped, so a value saved earlier survives.
		if (!TextUtils.isEmpty(url)) {
			SharedPreferences.Editor edit = getPreferences().edit();
			edit.putString("appbar_url", url);
			edit.commit();
		}
	}

	public static void saveWxUrl(String wx_url) {
		if (!TextUtils.isEmpty(wx_url)) {
			SharedPreferences.Editor edit2 = getPreferences().edit();
			edit2.putString("appbar_url_wx", wx_url);
			edit2.commit();
		}
	}
	
	public static void saveEntryStatus(int entryStatus) {
		// Written unconditionally, including 0.
		SharedPreferences.Editor edit0 = getPreferences().edit();
		edit0.putInt("entry_status", entryStatus);
		edit0.commit();
	}
	
	public static void saveUnreadCount(int unreadCount) {
		SharedPreferences.Editor edit = getPreferences().edit();
		edit.putInt("unread_count", unreadCount);
		edit.commit();
	}

	public static void setEntryStatus(int status) {

		entryStatus = status;
	}
	
}
