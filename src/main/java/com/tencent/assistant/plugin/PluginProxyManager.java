/*
 * Static facade that lets plugin code reach host-app services; each method either forwards to one
 * host utility or returns a fixed value. isEnabled always reports false, and getDefaultString
 * ignores its key and returns one constant. isRooted reads the stored root status from Settings,
 * while canInstallSilently asks for root permission through the install utility. installApk
 * removes a home-screen shortcut and installApkWithIcon adds one; neither installs a package.
 */
package com.tencent.assistant.plugin;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import com.qq.AppService.AstApp;
import com.tencent.assistant.AppConst;
import com.tencent.assistant.Settings;
import com.tencent.assistant.db.table.AutoStartConfigTable;
import com.tencent.assistant.protocol.jce.AutoStartCfg;
import com.tencent.assistant.utils.ApkUtil;
import com.tencent.assistant.utils.MemoryUtils;
import com.tencent.assistant.utils.installuninstall.InstallUnstallUtil;

public class PluginProxyManager {
    public static boolean isEnabled() {
        return false;
    }

    public static boolean isRooted() {
        return Settings.getInstance().getRootStatus() == AppConst.ROOT_STATUS.ROOTED;
    }

    public static boolean canInstallSilently() {
        return InstallUnstallUtil.requestRootPermission();
    }

    public static String getDefaultString(String key) {
        return "";
    }

    public static AutoStartCfg getAutoStartConfig() {
        return new AutoStartConfigTable().loadConfig();
    }

    public static String formatSize(long size, int precision) {
        return MemoryUtils.formatSizeWithPrecision(size, precision);
    }

    public static void installApk(Context context, String name, Intent intent) {
        ApkUtil.removeShortcut(context, name, intent);
    }

    public static void installApkWithIcon(Context context, Bitmap icon, String name, Intent intent) {
        ApkUtil.addShortcut(context, icon, name, intent);
    }

    public static Context getAppContext() {
        return AstApp.getInstanceBlocking();
    }
}
