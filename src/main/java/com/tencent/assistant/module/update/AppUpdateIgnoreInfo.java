/*
 * Ignore entry for an app update, holding package name, version name and version code. Equality
 * and hash use only the package name, so a hash set holds one entry per package and lookups do not
 * depend on the version fields.
 */
package com.tencent.assistant.module.update;

import android.text.TextUtils;

public class AppUpdateIgnoreInfo {
    public String packageName = "";
    public String versionName = "";
    public int versionCode = 0;
    public boolean ignored = false;

    public AppUpdateIgnoreInfo() {
    }

    public AppUpdateIgnoreInfo(String packageName, String versionName, int versionCode) {
        set(packageName, versionName, versionCode);
    }

    /**
     * Null or empty names leave the current values, "" on a new object, while versionCode is
     * always overwritten.
     */
    public void set(String packageName, String versionName, int versionCode) {
        if (!TextUtils.isEmpty(packageName)) {
            this.packageName = packageName;
        }
        if (!TextUtils.isEmpty(versionName)) {
            this.versionName = versionName;
        }
        this.versionCode = versionCode;
    }

    @Override
    public boolean equals(Object info) {
        if (info != null) {
            AppUpdateIgnoreInfo tmpInfo = (AppUpdateIgnoreInfo) info;
            if (tmpInfo != null && this.packageName.equals(tmpInfo.packageName)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        return this.packageName.hashCode();
    }
}
