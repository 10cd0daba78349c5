/*
 * Runnable that, when run, only passes its manager to ApkResourceManager.loadApkInfos.
 */
package unnamed;

import com.tencent.assistant.localres.ApkResourceManager;

public class ApkResourceScanTask implements Runnable {
   final ApkResourceManager manager;

   public ApkResourceScanTask(ApkResourceManager manager) {
      this.manager = manager;
   }

   @Override
   public void run() {
      ApkResourceManager.loadApkInfos(this.manager);
   }
}
