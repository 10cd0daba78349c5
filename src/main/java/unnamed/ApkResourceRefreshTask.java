/*
 * Runnable that re-reads one package's info, overwrites its entry in the package map, tells each
 * still-live callback with the value 3 and updates the package's row in the app table. Unlike the
 * add task, it leaves the local APK manager untouched. A package for which no info can be built is
 * ignored.
 */
package unnamed;

import com.tencent.assistant.localres.ApkResourceManager;
import com.tencent.assistant.localres.callback.ApkResCallback;
import com.tencent.assistant.localres.model.LocalApkInfo;
import com.tencent.assistant.manager.DownloadProxy;
import com.tencent.assistant.utils.ApkUtil;

import java.lang.ref.WeakReference;
import java.util.Iterator;

public class ApkResourceRefreshTask implements Runnable {
   final ApkResourceManager manager;
   final String packageName;

   public ApkResourceRefreshTask(ApkResourceManager manager, String packageName) {
      this.manager = manager;
      this.packageName = packageName;
   }

   @Override
   public void run() {
      LocalApkInfo info = ApkUtil.buildLocalApkInfo(this.packageName);
      boolean hasTask = DownloadProxy.getInstance().hasTaskForPackage(this.packageName);
      if(info != null) {
         ApkResourceManager.getApkInfoByPackage(this.manager).put(info.packageName, info);
         Iterator iterator = ApkResourceManager.getCallbacks(this.manager).iterator();

         while(iterator.hasNext()) {
            WeakReference reference = (WeakReference)iterator.next();
            // Cleared weak references yield null and are skipped.
            ApkResCallback callback = (ApkResCallback)reference.get();
            if(callback != null) {
               callback.onItemLoaded(info, 3, hasTask);
            }
         }

         ApkResourceManager.getAppTable(this.manager).updateInfo(info, 1L);
      }

   }
}
