/*
 * Turns local APK loading callbacks into messages on the update engine's handler. A loaded,
 * non-empty list becomes a what=2 message, and each loaded item becomes a what=1 message that
 * carries the APK info and its type in arg1.
 */
package unnamed;

import android.os.Message;

import com.tencent.assistant.localres.callback.ApkResCallback.Stub;
import com.tencent.assistant.localres.model.LocalApkInfo;
import com.tencent.assistant.module.update.AppUpdateEngine;

import java.util.List;

public class AppUpdateApkCallback extends Stub {
    final AppUpdateEngine engine;

    public AppUpdateApkCallback(AppUpdateEngine appUpdateEngine) {
        this.engine = appUpdateEngine;
    }

    @Override
    public void onListLoaded(List list) {
        // A null or empty list sends nothing.
        if (list != null && list.size() > 0) {
            Message message = new Message();
            message.what = 2;
            // If a what=2 message is already queued, it is replaced by one delayed 30000 ms, so
            // list loads that arrive close together collapse into one later message.
            if (AppUpdateEngine.getHandler().hasMessages(2)) {
                AppUpdateEngine.getHandler().removeMessages(2);
                AppUpdateEngine.getHandler().sendMessageDelayed(message, 30000);
                return;
            }
            AppUpdateEngine.getHandler().sendMessage(message);
        }
    }

    @Override
    public void onItemLoaded(LocalApkInfo localApkInfo, int type, boolean flag) {
        if (localApkInfo != null) {
            Message message = new Message();
            message.obj = localApkInfo;
            message.what = 1;
            message.arg1 = type;
            AppUpdateEngine.getHandler().sendMessage(message);
        }
    }
}
