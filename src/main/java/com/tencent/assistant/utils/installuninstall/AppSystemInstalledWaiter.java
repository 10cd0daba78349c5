/*
 * Schedules a delayed check on the shared handler three minutes (180000 ms) after the call,
 * carrying the package name, version code and file MD5.
 */
package com.tencent.assistant.utils.installuninstall;

import com.tencent.assistant.utils.HandlerUtils;

import unnamed.InstallCheckRunnable;

public class AppSystemInstalledWaiter {
    public void waitForInstall(String packageName, int versionCode, String fileMd5) {
        HandlerUtils.getHandler().postDelayed(new InstallCheckRunnable(this, packageName, versionCode, fileMd5), 180000L);
    }
}
