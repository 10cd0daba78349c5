package com.tencent.assistant.js;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.CookieManager;

import com.tencent.assistant.login.LoginProxy;
import com.tencent.assistant.login.utils.LoginUtils;

/**
 * Web page helpers: hands the sign-in state to pages as cookies and remembers per site whether
 * the signed-in user is the one the page expects.
 */
public class JsUtil {

    private static final String FIT_PREFS_NAME = "js_user_fit";

    /**
     * Drops every cookie the pages were given, e.g. after logout.
     */
    public static void init() {
        CookieManager.getInstance().removeAllCookie();
    }

    /**
     * Prepares a page before it loads: its site gets the sign-in cookies named by cookieType.
     */
    public static void initBridge(Context context, String url, String cookieType) {
        updateCookies(context, url, TextUtils.isEmpty(cookieType) ? "ALL" : cookieType);
    }

    /**
     * Writes the sign-in cookies for url's site: "uin" and, for type "ALL", also "skey". Signed
     * out, both are written empty so the page sees no user.
     */
    public static void updateCookies(Context context, String url, String cookieType) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        boolean loggedIn = LoginProxy.getInstance().isLoggedIn();
        String uin = loggedIn ? "o" + LoginUtils.getUin() : "";
        String sig = loggedIn ? LoginUtils.getSig() : "";
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.setCookie(url, "uin=" + uin);
        if ("ALL".equals(cookieType)) {
            cookieManager.setCookie(url, "skey=" + (sig == null ? "" : sig));
        }
    }

    /**
     * Remembers for url's site whether the user fits (1) or not (0).
     */
    public static void recordUserFit(Context context, String url, int fit) {
        if (context == null || TextUtils.isEmpty(url)) {
            return;
        }
        String host = Uri.parse(url).getHost();
        if (TextUtils.isEmpty(host)) {
            return;
        }
        SharedPreferences prefs = context.getSharedPreferences(FIT_PREFS_NAME, Context.MODE_PRIVATE);
        prefs.edit().putInt(host, fit).commit();
    }
}
