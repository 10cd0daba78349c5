/*
 * Reports the device's installed applications as one text record. The constructor stamps payload
 * with the current time, shifted by StatisticManager.timeOffset, in the form yyyy-MM-dd
 * HH:mm:ss:S, and reuses dateFormat if it is already set. buildReport calls getInstalledAppsInfo,
 * so the app list reflects the moment the report is built rather than the moment the item was
 * created.
 */
package com.qq.st;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.qq.AppService.AstApp;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class AppListStatisticItem extends StatisticItem implements Serializable {

    /**
     * Package names checked against every installed package; a system package is reported only
     * when its name appears here.
     */
    private String[] appStorePackages = { "com.qihoo.appstore", "com.hiapk.marketpho", "com.dragon.android.pandaspace",
            "com.wandoujia.phoenix2", "com.baidu.appsearch", "com.xiaomi.market", "com.taobao.appcenter",
            "cn.goapk.market" };

    public AppListStatisticItem() {
        if (dateFormat == null) {
            dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:S");
        }
        long time = System.currentTimeMillis() - StatisticManager.timeOffset;
        if (dateFormat != null) {
            payload = dateFormat.format(new Date(time));
        }
    }

    public String buildReport() {
        StringBuffer sb = new StringBuffer(buildPrefix());
        appendField(sb, getInstalledAppsInfo());
        appendOptionalField(sb, payload);
        return sb.toString();
    }

    /**
     * Builds "label:package:versionCode:flag" entries joined by ';', with flag 1 for non-system
     * apps and 0 for listed system apps. Returns null when the query yields nothing or no entry
     * qualifies; two user apps give "A:com.a:3:1;B:com.b:7:1".
     */
    public String getInstalledAppsInfo() {
        String result = null;
        PackageManager pm = AstApp.getInstanceBlocking().getPackageManager();
        List<PackageInfo> pinfos = pm.getInstalledPackages(0);

        if (pinfos == null || pinfos.size() == 0)
            return result;

        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < pinfos.size(); i++) {
            PackageInfo pinfo = pinfos.get(i);
            String appname = pinfo.applicationInfo.loadLabel(pm).toString();
            String appPackage = pinfo.packageName;
            String versionCode = "" + pinfo.versionCode;

            // 是否为应用市场
            boolean fromMarket = false;
            for (String pkg : appStorePackages) {
                if (appPackage != null && pkg != null && appPackage.equals(pkg)) {
                    fromMarket = true;
                    break;
                }
            }

            if ((pinfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) > 0) {
                // 系统应用，仅上传市场应用
                if (fromMarket && appname != null && appPackage != null && versionCode != null)
                    sb.append(appname + ":" + appPackage + ":" + versionCode + ":0;");
            } else {
                if (appname != null && appPackage != null && versionCode != null)
                    sb.append(appname + ":" + appPackage + ":" + versionCode + ":1;");
            }
        }
        // Each entry ends in ';', so this drops that last separator; a shorter buffer means
        // nothing was appended.
        if (sb.length() >= 2)
            sb.deleteCharAt(sb.length() - 1);
        else
            return result;
        result = sb.toString();

        return result;
    }
}
