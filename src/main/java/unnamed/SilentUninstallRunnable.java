package unnamed;

import com.tencent.assistant.utils.installuninstall.InstallUninstallHelper;

/**
 * Queues a silent uninstall of the package unless the same package and version is already queued
 * or running.
 */
public class SilentUninstallRunnable implements Runnable {

    final InstallUninstallHelper helper;
    final String packageName;
    final long versionCode;
    final String source;
    final String appName;

    public SilentUninstallRunnable(InstallUninstallHelper helper, String packageName, long versionCode, String source, String appName) {
        this.helper = helper;
        this.packageName = packageName;
        this.versionCode = versionCode;
        this.source = source;
        this.appName = appName;
    }

    @Override
    public void run() {
        if (!this.helper.containsActiveTask(this.packageName, this.versionCode)) {
            InstallUninstallHelper.enqueueUninstall(this.helper, this.source, this.packageName, this.appName);
        }
    }
}
