/*
 * Listens for local APK load events and refreshes the silent-install notification when a package
 * loaded with state 2 is in the manager's silent-install success collection.
 */
package unnamed;

import com.tencent.assistant.localres.callback.ApkResCallback;
import com.tencent.assistant.localres.model.LocalApkInfo;
import com.tencent.assistant.manager.notification.StatusBarManager;

public class ApkResStatusCallback extends ApkResCallback.Stub {
    final StatusBarManager statusBarManager;

    public ApkResStatusCallback(StatusBarManager outer) {
        this.statusBarManager = outer;
    }

    @Override
    public void onItemLoaded(LocalApkInfo apkInfo, int state, boolean flag) {
        // All conditions must hold: non-null info, state 2, and a non-null, non-empty collection
        // that contains the package name. The null and empty checks come first, so contains is
        // never called on null.
        if ((apkInfo != null) && (state == 2)
                && (StatusBarManager.getSilentInstallSucData(statusBarManager) != null)
                && (!StatusBarManager.getSilentInstallSucData(statusBarManager).isEmpty()) && (StatusBarManager.getSilentInstallSucData(statusBarManager).contains(apkInfo.packageName))) {
            // Goes through the singleton rather than the stored manager, passing false.
            StatusBarManager.getInstance().updateSilentInstallNotification(false);
        }
    }
}
