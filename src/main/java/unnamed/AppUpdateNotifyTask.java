/*
 * Sends an update notification for the engine singleton's current update infos, using the first
 * entry's notifyFlag for the whole list. Nothing happens when the list is null or empty.
 */
package unnamed;

import com.tencent.assistant.module.update.AppUpdateEngine;
import com.tencent.assistant.protocol.jce.AppUpdateInfo;
import com.tencent.qqappmarket.hd.manager.UpdateManager;

import java.util.List;

public class AppUpdateNotifyTask implements Runnable {
    final AppUpdateEngine engine;

    public AppUpdateNotifyTask(AppUpdateEngine appUpdateEngine) {
        this.engine = appUpdateEngine;
    }

    @Override
    public void run() {
        List updateInfos = AppUpdateEngine.getInstance().getUpdateInfos();
        if (updateInfos != null && updateInfos.size() > 0) {
            UpdateManager.notifyUpdateInDaytime(updateInfos, null, ((AppUpdateInfo) updateInfos.get(0)).notifyFlag);
        }
    }
}
