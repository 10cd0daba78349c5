/*
 * Builds one pipe-separated key=value string of device and install identifiers. Each field is read
 * in its own try block, so a failure in one source is logged under the "uninstall" tag and only
 * that field is left out. Fields that are empty, null or zero are also skipped.
 */
package com.tencent.assistant.utils;

import android.text.TextUtils;
import android.util.Log;

import com.qq.AppService.AstApp;
import com.tencent.assistant.Global;
import com.tencent.assistant.localres.model.LocalApkInfo;

public class UninstallTAUtil {

    public static String buildUninstallParams()
    {
        StringBuilder stringBuilder = new StringBuilder();
        try
        {
            // getDeviceId2 is called twice, once for the check and once for the value. Because
            // imei has no leading separator, the result starts with "|" when imei is missing but a
            // later field is present, as in "|guid=...".
            if (!TextUtils.isEmpty(DeviceUtils.getDeviceId2()))
            {
                stringBuilder.append("imei=");
                stringBuilder.append(DeviceUtils.getDeviceId2());
            }
        }
        catch (Exception ex)
        {
            Log.e("uninstall", "imei", ex);
        }

        try
        {
            String guid = Global.getPidForUse();
            if (!TextUtils.isEmpty(guid))
            {
                stringBuilder.append("|guid=");
                stringBuilder.append(guid);
            }
        }
        catch (Exception ex)
        {
            Log.e("uninstall", "guid", ex);
        }

        try
        {
            String machineId = DeviceUtils.getAndroidId();
            if (!TextUtils.isEmpty(machineId))
            {
                stringBuilder.append("|machine_id=");
                stringBuilder.append(machineId);
            }
        }
        catch (Exception ex)
        {
            Log.e("uninstall", "machine_id", ex);
        }

        try
        {
            String qua = Global.getQua();
            if (!TextUtils.isEmpty(qua))
            {
                stringBuilder.append("|qua=");
                stringBuilder.append(qua);
            }
        }
        catch (Exception ex)
        {
            Log.e("uninstall", "qua", ex);
        }

        try
        {
            // install_time comes from the app's own package info, and a null result leaves the
            // field out.
            LocalApkInfo apkInfo =
                    ApkUtil.buildLocalApkInfo(AstApp.getInstanceBlocking().getPackageName());
            if (apkInfo != null)
            {
                stringBuilder.append("|install_time=");
                stringBuilder.append(apkInfo.installTime);
            }
        }
        catch (Exception ex)
        {
            Log.e("uninstall", "apkInfo", ex);
        }

        try
        {
            int versionCode = Global.getVersionCode();
            // A version code of 0 is left out.
            if (versionCode != 0)
            {
                stringBuilder.append("|versioncode=");
                stringBuilder.append(versionCode);
            }
        }
        catch (Exception ex)
        {
            Log.e("uninstall", "versioncode", ex);
        }

        // If every source fails or is empty, the result is an empty string.
        return stringBuilder.toString();
    }
}
