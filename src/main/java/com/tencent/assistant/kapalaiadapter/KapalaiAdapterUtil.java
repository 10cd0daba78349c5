package com.tencent.assistant.kapalaiadapter;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

import unnamed.KapalaiAdapterHolder;

/**
 * Per-device adaptations: the favorites table of the device maker's launcher, and the IMSI.
 */
public class KapalaiAdapterUtil {

    /**
     * Only KapalaiAdapterHolder creates the shared instance; the parameter is its marker and may be
     * null.
     */
    public KapalaiAdapterUtil(KapalaiAdapterHolder marker) {
    }

    public static KapalaiAdapterUtil getInstance() {
        return KapalaiAdapterHolder.kapalaiAdapter;
    }

    /**
     * Favorites table of the launcher that the device's maker ships; the stock launcher's table
     * for other makers.
     */
    public String getLauncherFavoritesUri() {
        String maker = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase();
        String authority;
        if (maker.contains("htc")) {
            authority = "com.htc.launcher.settings";
        } else if (maker.contains("samsung")) {
            authority = "com.sec.android.app.twlauncher.settings";
        } else if (maker.contains("xiaomi")) {
            authority = "com.miui.home.launcher.settings";
        } else if (maker.contains("huawei")) {
            authority = "com.huawei.android.launcher.settings";
        } else {
            authority = "com.android.launcher2.settings";
        }
        return "content://" + authority + "/favorites?notify=true";
    }

    /**
     * IMSI of the SIM in use; null when it cannot be read.
     */
    public String getImsi(Context context) {
        try {
            TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            return manager != null ? manager.getSubscriberId() : null;
        } catch (Exception e) {
            return null;
        }
    }
}
