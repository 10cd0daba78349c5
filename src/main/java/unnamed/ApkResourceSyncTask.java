/*
 * Runnable that, after a short pause, stamps each recently used package that the manager knows
 * with the given timestamp, fills in missing dates, and records the same packages and time in the
 * app table. It tells listeners afterwards only when asked to.
 */
package unnamed;

import com.qq.AppService.AstApp;
import com.tencent.assistant.db.table.LocalAppTable;
import com.tencent.assistant.localres.ApkResourceManager;
import com.tencent.assistant.localres.model.LocalApkInfo;
import com.tencent.assistant.utils.ApkUtil;

import java.util.Iterator;
import java.util.List;

public class ApkResourceSyncTask implements Runnable {
   final ApkResourceManager manager;
   final long timestamp;
   final boolean notifyUpdate;

   public ApkResourceSyncTask(ApkResourceManager manager, long timestamp, boolean notifyUpdate) {
      this.manager = manager;
      this.timestamp = timestamp;
      this.notifyUpdate = notifyUpdate;
   }

   @Override
   public void run() {
      try {
         // An interrupt ends the 500 ms wait early; the task logs it and continues.
         Thread.sleep(500L);
      } catch (InterruptedException e) {
         e.printStackTrace();
      }

      List packageNames = ApkUtil.getRecentTaskList(AstApp.getInstanceBlocking());
      Iterator iterator = packageNames.iterator();

      while(iterator.hasNext()) {
         String packageName = (String)iterator.next();
         LocalApkInfo info = ApkResourceManager.getApkInfoByPackage(this.manager).get(packageName);
         if(info != null) {
            // Packages absent from the map are skipped here but are still passed to markLaunched
            // below.
            info.expireTime = this.timestamp;
         }
      }

      ApkResourceManager.fillMissingDates(this.manager);
      // The table is created on demand, so markLaunched always has one to write to.
      if(ApkResourceManager.getAppTable(this.manager) == null) {
         ApkResourceManager.setAppTable(this.manager, new LocalAppTable(AstApp.getInstanceBlocking()));
      }

      ApkResourceManager.getAppTable(this.manager).markLaunched(packageNames, this.timestamp);
      if(this.notifyUpdate) {
         ApkResourceManager.notifyUpdated(this.manager);
      }

   }
}
