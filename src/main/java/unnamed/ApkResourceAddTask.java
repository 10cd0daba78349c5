/*
 * Runnable that adds one installed package to the manager: it builds the package's info, stores it
 * in the manager's package map, tells every still-live callback, writes the info to the app table
 * and updates the local APK manager's state. If no info can be built for the package, nothing is
 * changed.
 */
package unnamed;

import com.tencent.assistant.localres.ApkResourceManager;
import com.tencent.assistant.localres.callback.ApkResCallback;
import com.tencent.assistant.localres.model.LocalApkInfo;
import com.tencent.assistant.manager.DownloadProxy;
import com.tencent.assistant.utils.ApkUtil;

import java.lang.ref.WeakReference;
import java.util.Iterator;

public class ApkResourceAddTask implements Runnable {
   final ApkResourceManager manager;
   final String packageName;

   public ApkResourceAddTask(ApkResourceManager manager, String packageName) {
      this.manager = manager;
      this.packageName = packageName;
   }

   @Override
   public void run() {
      LocalApkInfo info = ApkUtil.buildLocalApkInfo(this.packageName);
      boolean hasTask = DownloadProxy.getInstance().hasTaskForPackage(this.packageName);
      if(info != null) {
         // Keyed by info.packageName, so an existing entry for the same package is replaced.
         ApkResourceManager.getApkInfoByPackage(this.manager).put(info.packageName, info);
         Iterator iterator = ApkResourceManager.getCallbacks(this.manager).iterator();

         while(iterator.hasNext()) {
            WeakReference reference = (WeakReference)iterator.next();
            ApkResCallback callback = (ApkResCallback)reference.get();
            // Callbacks whose weak reference has been cleared are skipped but stay in the list.
            if(callback != null) {
               callback.onItemLoaded(info, 1, hasTask);
            }
         }

         ApkResourceManager.getAppTable(this.manager).insertInfo(info, 1L);
         if(ApkResourceManager.getLocalApkManager(this.manager) != null) {
            ApkResourceManager.getLocalApkManager(this.manager).updateApkState(info.getKey(), 1);
         }
      }

   }
}
