package com.tencent.assistant.js;

import android.content.Context;
import android.content.SharedPreferences;

import com.qq.AppService.AstApp;

/**
 * Keeps the open id each signed-in QQ number was given, so a web page's open id can be checked
 * against the user's.
 */
public class OpenIdUtils {

    private static final String PREFS_NAME = "js_open_ids";

    private static SharedPreferences getPrefs() {
        return AstApp.getInstanceBlocking().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static void saveOpenId(long uin, String openId) {
        getPrefs().edit().putString(String.valueOf(uin), openId).commit();
    }

    /**
     * The open id saved for uin, or null when none has been saved.
     */
    public static String getOpenId(long uin) {
        return getPrefs().getString(String.valueOf(uin), null);
    }
}
