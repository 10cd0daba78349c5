/*
 * Dispatches update engine messages on the given looper. A what of 2 or 3 calls tryLbsLocate on
 * the engine singleton. A what of 1 with a LocalApkInfo reports a state change using arg1, the
 * package name and the version code. Other messages are ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.tencent.assistant.localres.model.LocalApkInfo;
import com.tencent.assistant.module.update.AppUpdateEngine;

public final class AppUpdateHandler extends Handler {
    public AppUpdateHandler(Looper looper) {
        super(looper);
    }

    @Override
    public void handleMessage(Message message) {
        if (message.what == 2 || message.what == 3) {
            AppUpdateEngine.tryLbsLocate(AppUpdateEngine.getInstance());
        } else if (message.what == 1 && message.obj != null && (message.obj instanceof LocalApkInfo)) {
            LocalApkInfo localApkInfo = (LocalApkInfo) message.obj;
            AppUpdateEngine.onUpdateStateChanged(AppUpdateEngine.getInstance(), message.arg1, localApkInfo.packageName, localApkInfo.versionCode);
        }
    }
}
