/*
 * Runnable that reloads all installed APK infos through the manager's loader, swaps them into the
 * package map and tells listeners, or reports an error when the loader returns null. On both paths
 * the finished flag ends true and the started flag ends false.
 */
package unnamed;

import com.tencent.assistant.localres.ApkResourceManager;

import java.util.ArrayList;
import java.util.Map;

public class ApkResourceLoadTask implements Runnable {
   final ApkResourceManager manager;

   public ApkResourceLoadTask(ApkResourceManager manager) {
      this.manager = manager;
   }

   @Override
   public void run() {
      Map loaded = ApkResourceManager.getInstalledApkLoader(this.manager).loadInstalledApks(ApkResourceManager.getApkInfoByPackage(this.manager), false);
      if(loaded != null) {
         // Cleared and then refilled rather than replaced, so the manager keeps the same map
         // object.
         ApkResourceManager.getApkInfoByPackage(this.manager).clear();
         ApkResourceManager.getApkInfoByPackage(this.manager).putAll(loaded);
         ApkResourceManager.refresh(this.manager);
         // Marked finished before the callbacks are told: addCallback answers one added after
         // they were told (while the table is written) at once instead of never.
         ApkResourceManager.setLoadFinished(this.manager, true);
         ApkResourceManager.notifyLoaded(this.manager);
         ApkResourceManager.notifyUpdated(this.manager);
         if(ApkResourceManager.getInstalledApkLoader(this.manager).isChanged()) {
            // A copy of the values, so the table writes below do not iterate the live map.
            ArrayList list = new ArrayList(ApkResourceManager.getApkInfoByPackage(this.manager).values());
            ApkResourceManager.getAppTable(this.manager).replaceInstalled(list, 1L);
            ApkResourceManager.getAppTable(this.manager).updateSortKeys(list);
         }
      } else {
         ApkResourceManager.notifyError(this.manager);
      }

      ApkResourceManager.setLoadFinished(this.manager, true);
      ApkResourceManager.setLoadStarted(this.manager, false);
   }
}
