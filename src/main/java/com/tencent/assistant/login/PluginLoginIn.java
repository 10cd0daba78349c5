/*
 * Static bridge through which the login plugin side reaches host services. These are stored login
 * data through LoginUtils, the application, handler and event objects from AstApp, statistics
 * reporting, JCE encryption and package checks. Login flow calls go the other way, into LoginProxy
 * and the LoginMoblieQEngine singleton. A plugin reports success, failure or cancel here, and the
 * base engine handlers turn that into identity changes and events. Each method is a one-line
 * delegation that holds no state.
 */
package com.tencent.assistant.login;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

import com.qq.AppService.AstApp;
import com.tencent.assistant.AppConst;
import com.tencent.assistant.activity.BaseActivity;
import com.tencent.assistant.event.EventController;
import com.tencent.assistant.event.EventDispatcher;
import com.tencent.assistant.js.OpenIdUtils;
import com.tencent.assistant.login.model.MoblieQIdentityInfo;
import com.tencent.assistant.login.utils.LoginUtils;
import com.tencent.assistant.st.BusinessSTManager;
import com.tencent.assistant.utils.ApkUtil;
import com.tencent.assistant.utils.HandlerUtils;
import com.tencent.assistant.utils.JceUtils;

import java.util.Map;

public class PluginLoginIn {
    /**
     * Any context other than a BaseActivity yields 2000, the same fallback the engines use.
     */
    public static int getSourceId(Context context) {
        return (context instanceof BaseActivity) ? ((BaseActivity) context).getDefaultTagId() : 2000;
    }

    public static String getLoginAccount() {
        return LoginUtils.getUserId();
    }

    public static long getLoginUin() {
        return LoginUtils.getUin();
    }

    public static AstApp getApplication() {
        return AstApp.getInstanceBlocking();
    }

    public static Handler getHandler() {
        return HandlerUtils.getHandler();
    }

    public static void saveLoginInfo(String openId, String accessToken, String refreshToken) {
        LoginUtils.saveTicket(openId, accessToken, refreshToken);
    }

    /**
     * Uses the four-argument saveTicket, which persistIdentity also uses for MOBILEQ identities
     * with a null key and openId.
     */
    public static void saveLoginInfoWithUin(String account, long uin, String sKey, String openId) {
        LoginUtils.saveTicket(account, uin, sKey, openId);
    }

    public static void saveOpenId(long uin, String openId) {
        OpenIdUtils.saveOpenId(uin, openId);
    }

    public static int getMobileQVersionCode() {
        return LoginProxy.getInstance().getMobileQVersionCode();
    }

    public static EventController getEventController() {
        return AstApp.getInstanceBlocking().getEventController();
    }

    public static EventDispatcher getEventDispatcher() {
        return AstApp.getInstanceBlocking().getEventDispatcher();
    }

    public static byte[] encodeJceData(byte[] uin, byte[] sKey) {
        return JceUtils.encrypt(uin, sKey);
    }

    public static void switchEngine(AppConst.IdentityType identity) {
        LoginProxy.getInstance().switchEngine(identity);
    }

    public static boolean isWeChatInstalled() {
        return LoginProxy.getInstance().isWeChatInstalled();
    }

    public static void login(AppConst.IdentityType type, Bundle bundle) {
        LoginProxy.getInstance().login(type, bundle);
    }

    /**
     * A false result stores the identity through updateIdentity; a true result sets it in memory
     * only, and either way a result event is posted.
     */
    public static void loginMobileQ(MoblieQIdentityInfo mIdentityInfo, boolean result) {
        LoginMoblieQEngine.getInstance().handleIdentityResult(mIdentityInfo, result);
    }

    /**
     * Both this and failLogin restore the identity that login saved as pending before posting
     * their event.
     */
    public static void cancelLogin() {
        LoginMoblieQEngine.getInstance().onLoginCancel();
    }

    public static void failLogin() {
        LoginMoblieQEngine.getInstance().onLoginFail();
    }

    public static void reportSt(int ppId, int lastId, String slot, int eventId, byte type, Map bundle) {
        BusinessSTManager.getInstance().reportAction(ppId, lastId, slot, eventId, type,
                bundle);
    }

    public static boolean isApkInstalled(String pkg, int versionCode) {
        return ApkUtil.isInstalledVersionAtLeast(pkg, versionCode);
    }
}
