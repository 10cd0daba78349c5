package com.qq.provider;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import com.qq.st.MD5;

/**
 * Identity of this device, derived from its Android id and model.
 */
public class SysInfoManager {

    /**
     * MD5 of the Android id and the model; stays the same for one device and user.
     */
    public static String getDeviceGuid(Context context) {
        if (context == null) {
            return null;
        }
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return MD5.toMD5((androidId == null ? "" : androidId) + "|" + Build.MODEL);
    }
}
