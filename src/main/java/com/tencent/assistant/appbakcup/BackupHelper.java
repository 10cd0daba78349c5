/*
 * Reads and writes backup push bookkeeping in the "sp_backup" preference file. Some keys are
 * global and others are prefixed with the logged-in account's key. getUserKey gives the mobile QQ
 * uin when that login is active, otherwise the WeChat open id, or null when logged out.
 * Per-account methods append a suffix to that key and store nothing, or return false or 0, when it
 * is empty. Global keys hold the last push, last backup push and last refresh-device push times.
 * Every public getter returns false or 0 when its key is absent.
 */
package com.tencent.assistant.appbakcup;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.qq.AppService.AstApp;
import com.tencent.assistant.login.LoginProxy;

import java.util.Map;
import java.util.Set;

public class BackupHelper {

	/**
	 * 是否登录并同意备份。
	 */
	public static boolean isBackupEnabled() {
		// The enabled flag sits under the bare user key with no suffix, so being logged out or
		// having an empty key yields false.
		boolean backupEnabled = false;
		if (LoginProxy.getInstance().isLoggedIn()) {
			String loginKey = getUserKey();
			SharedPreferences sp = getPreferences();
			if (sp != null && !TextUtils.isEmpty(loginKey)) {
				backupEnabled = sp.getBoolean(loginKey, false);
			}
		}
		return backupEnabled;
	}

	public static boolean isBackuped() {
		SharedPreferences sp = getPreferences();
		boolean backuped = false;
		String userKey = getUserKey();
		if (!TextUtils.isEmpty(userKey)) {
			// For example, user key "12345" becomes "12345backuped_flag", and hasAnyBackupedFlag
			// looks for this same suffix.
			userKey += "backuped_flag";
			if (sp != null) {
				backuped = sp.getBoolean(userKey, false);
			}
		}

		return backuped;
	}

	public static boolean hasAnyBackupedFlag() {
		boolean ret = false;
		// Scans every stored key, so a backed-up flag left by any account, logged in now or not,
		// makes this true.
		Map<String, ?> all = getPreferences().getAll();
		if (all != null) {
			Set<String> keys = all.keySet();
			if (keys != null) {
				for (String key : keys) {
					if (key != null && key.endsWith("backuped_flag")) {
						return true;
					}
				}
			}
		}
		return ret;
	}

	public static void setLastPushTime(long lastPush) {
		SharedPreferences sp = getPreferences();
		if (sp != null) {
			// commit() persists the value before returning, so a getter called right after sees
			// the new time.
			sp.edit().putLong("last_push_time", lastPush).commit();
		}
	}

	public static void setLastBackupPushTime(long lastPush) {
		SharedPreferences sp = getPreferences();
		if (sp != null) {
			sp.edit().putLong("last_backup_push_time", lastPush).commit();
		}
	}

	public static long getLastBackupPushTime() {
		SharedPreferences sp = getPreferences();
		long lastPush = 0;
		if (sp != null) {
			lastPush = sp.getLong("last_backup_push_time", 0);
		}
		return lastPush;
	}

	public static void setLastSwitchDevicePushTime(long lastPush) {
		SharedPreferences sp = getPreferences();
		String userKey = getUserKey();
		// Per-account value: when logged out nothing is stored, and the getter then returns 0.
		if (!TextUtils.isEmpty(userKey)) {
			userKey += "last_switchdevice_push_time";
			if (sp != null) {
				sp.edit().putLong(userKey, lastPush).commit();
			}
		}
	}

	public static long getLastSwitchDevicePushTime() {
		SharedPreferences sp = getPreferences();
		String userKey = getUserKey();
		long lastPush = 0;
		if (!TextUtils.isEmpty(userKey)) {
			userKey += "last_switchdevice_push_time";
			if (sp != null) {
				lastPush = sp.getLong(userKey, 0);
			}
		}
		return lastPush;
	}

	public static void setLastRefreshDevicePushTime(long lastPush) {
		SharedPreferences sp = getPreferences();
		if (sp != null) {
			sp.edit().putLong("last_refreshdevice_push_time", lastPush).commit();
		}
	}

	public static long getLastRefreshDevicePushTime() {
		SharedPreferences sp = getPreferences();
		long lastPush = 0;
		if (sp != null) {
			lastPush = sp.getLong("last_refreshdevice_push_time", 0);
		}
		return lastPush;
	}

	public static long getLastPushTime() {
		SharedPreferences sp = getPreferences();
		long lastPush = 0;
		if (sp != null) {
			lastPush = sp.getLong("last_push_time", 0);
		}
		return lastPush;
	}

	private static SharedPreferences getPreferences() {
		return AstApp.getInstanceBlocking().getSharedPreferences("sp_backup", Context.MODE_PRIVATE);
	}

	private static String getUserKey() {
		// Returns null when logged out; callers test with TextUtils.isEmpty, so null and "" are
		// treated alike.
		if (!LoginProxy.getInstance().isLoggedIn()) {
			return null;
		} else
			return LoginProxy.getInstance().isMobileQLogin() ? String.valueOf(LoginProxy.getInstance().getMobileQUin())
					: LoginProxy.getInstance().getWxOpenId();
	}

	public static long getBackupTime() {
		long backupTime = 0;
		String userKey = getUserKey();
		if (!TextUtils.isEmpty(userKey)) {
			// For example, key "12345_time", which has an underscore, unlike the other per-account
			// suffixes.
			userKey += "_time";
			SharedPreferences sp = getPreferences();
			if (sp != null) {
				backupTime = sp.getLong(userKey, 0);
			}
		}
		return backupTime;
	}
}
