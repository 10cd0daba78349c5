/*
 * Static helpers that forward plugin calls to host utilities for threading, device, layout and
 * text conversion, plus the root-status setup in initRootStatus.
 */
package com.tencent.assistant.plugin;

import android.content.Context;
import android.os.Handler;

import com.tencent.assistant.AppConst;
import com.tencent.assistant.Settings;
import com.tencent.assistant.utils.DeviceUtils;
import com.tencent.assistant.utils.HandlerUtils;
import com.tencent.assistant.utils.PinyinUtils;
import com.tencent.assistant.utils.ViewUtils;

public class PluginProxyUtils {
    public static Handler getMainHandler() {
        return HandlerUtils.getMainHandler();
    }

    public static String getDeviceInfo() {
        return DeviceUtils.getDeviceName();
    }

    public static int dpToPx(Context context, int dp) {
        return ViewUtils.dipToPx(context, dp);
    }

    public static String toPinyin(String text) {
        return PinyinUtils.toPinyin(text);
    }

    public static String getPreActivityTagName() {
        return "preActivityTagName";
    }

    public static void initRootStatus() {
        // Once the stored status is ROOTED it is never probed again; otherwise the device probe
        // result replaces it. The permanent-root flag then forces ROOTED whatever the probe said,
        // so after this call ROOTED wins whenever either source reports it.
        if (Settings.getInstance().getRootStatus() != AppConst.ROOT_STATUS.ROOTED) {
            Settings.getInstance().setRootStatus(DeviceUtils.getRootStatus());
        }

        if (Settings.getInstance().isPermanentRootAvailable()) {
            Settings.getInstance().setRootStatus(AppConst.ROOT_STATUS.ROOTED);
        }

    }
}
