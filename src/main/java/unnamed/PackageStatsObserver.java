/*
 * Receives package size results and stores each known package's code size plus data size in its
 * map entry's fileSize, then reports the package and the new size through notifyPackageEvent.
 * Packages not in the map are ignored.
 */
package unnamed;

import android.content.pm.IPackageStatsObserver.Stub;
import android.content.pm.PackageStats;

import com.tencent.assistant.localres.ApkResourceManager;
import com.tencent.assistant.localres.model.LocalApkInfo;

public class PackageStatsObserver extends Stub {
   final ApkResourceManager manager;

   public PackageStatsObserver(ApkResourceManager manager) {
      this.manager = manager;
   }

   @Override
   public void onGetStatsCompleted(PackageStats stats, boolean succeeded) {
      LocalApkInfo info = ApkResourceManager.getApkInfoByPackage(this.manager).get(stats.packageName);
      if(info != null) {
         // The succeeded flag is not checked. For example, 8,000,000 bytes of code and 3,000,000
         // bytes of data store 11,000,000.
         info.fileSize = stats.codeSize + stats.dataSize;
         ApkResourceManager.notifyPackageEvent(this.manager, stats.packageName, info.fileSize);
      }

   }
}
