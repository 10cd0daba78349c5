/*
 * Prunes the cached map of update infos, keyed by Integer, against the installed packages. When
 * anything is removed, it saves the map and reloads the engine's cache. An entry is dropped when
 * its package is not installed or when the installed version code is already at least the
 * update's. A key is dropped when its list is null or ends up empty.
 */
package unnamed;

import com.tencent.assistant.localres.ApkResourceManager;
import com.tencent.assistant.localres.model.LocalApkInfo;
import com.tencent.assistant.manager.JceCacheManager;
import com.tencent.assistant.module.update.AppUpdateEngine;
import com.tencent.assistant.protocol.jce.AppUpdateInfo;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class AppUpdateCacheCleaner implements Runnable {
    final AppUpdateEngine engine;

    public AppUpdateCacheCleaner(AppUpdateEngine appUpdateEngine) {
        this.engine = appUpdateEngine;
    }

    @Override
    public void run() {
        boolean changed = false;
        Map appUpdateInfoMap = JceCacheManager.getInstance().getAppUpdateInfoMap();
        if (appUpdateInfoMap != null && !appUpdateInfoMap.isEmpty()) {
            Iterator keys = appUpdateInfoMap.keySet().iterator();
            while (keys.hasNext()) {
                List list = (List) appUpdateInfoMap.get((Integer) keys.next());
                if (list != null && !list.isEmpty()) {
                    Iterator it = list.iterator();
                    while (it.hasNext()) {
                        AppUpdateInfo appUpdateInfo = (AppUpdateInfo) it.next();
                        LocalApkInfo apkInfoByPackage = ApkResourceManager.getInstance().getApkInfoByPackage(appUpdateInfo.packageName);
                        // Example: installed versionCode 12 and update versionCode 12 removes the
                        // entry, while an update versionCode of 13 keeps it.
                        if (apkInfoByPackage == null || apkInfoByPackage.versionCode >= appUpdateInfo.versionCode) {
                            it.remove();
                            changed = true;
                        }
                    }
                }
                // A null list is removed too, but it does not set changed, so on its own it
                // triggers no save or reload.
                if (list == null || list.isEmpty()) {
                    keys.remove();
                }
            }
        }
        if (changed) {
            JceCacheManager.getInstance().saveAppUpdateInfoMap(appUpdateInfoMap);
            AppUpdateEngine.reloadCache(this.engine);
        }
    }
}
