/*
 * Runnable that drops one package from the package map, tells each still-live callback with the
 * value 2, deletes the package's row from the app table, marks it in the local APK manager and
 * resets its update state. These steps run even when the package was not in the map.
 */
package unnamed;

import com.tencent.assistant.localres.ApkResourceManager;
import com.tencent.assistant.localres.callback.ApkResCallback;
import com.tencent.assistant.localres.model.LocalApkInfo;
import com.tencent.assistant.manager.DownloadProxy;
import com.tencent.assistant.module.update.AppUpdateEngine;

import java.lang.ref.WeakReference;
import java.util.Iterator;

public class ApkResourceRemoveTask implements Runnable {
   final ApkResourceManager manager;
   final String packageName;

   public ApkResourceRemoveTask(ApkResourceManager manager, String packageName) {
      this.manager = manager;
      this.packageName = packageName;
   }

   @Override
   public void run() {
      // info is null when the map had no entry for the package; the callbacks and deleteInfo then
      // receive null.
      LocalApkInfo info = ApkResourceManager.getApkInfoByPackage(this.manager).remove(this.packageName);
      boolean hasTask = DownloadProxy.getInstance().hasTaskForPackage(this.packageName);
      Iterator iterator = ApkResourceManager.getCallbacks(this.manager).iterator();

      while(iterator.hasNext()) {
         WeakReference reference = (WeakReference)iterator.next();
         ApkResCallback callback = (ApkResCallback)reference.get();
         if(callback != null) {
            callback.onItemLoaded(info, 2, hasTask);
         }
      }

      ApkResourceManager.getAppTable(this.manager).deleteInfo(info);
      if(ApkResourceManager.getLocalApkManager(this.manager) != null && info != null) {
         ApkResourceManager.getLocalApkManager(this.manager).updateApkState(info.getKey(), 2);
      }

      // Passes the removed entry's versionCode, or 0 when there was no entry.
      AppUpdateEngine.getInstance().setUpdateState(this.packageName, info == null ? 0 : info.versionCode);
   }
}
