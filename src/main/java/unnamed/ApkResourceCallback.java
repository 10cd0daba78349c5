/*
 * Binder stub for local APK callbacks that only holds the manager and overrides none of the stub's
 * methods.
 */
package unnamed;

import com.tencent.assistant.localres.ApkResourceManager;
import com.tencent.assistant.localres.callback.LocalApkCallback.Stub;

public class ApkResourceCallback extends Stub {
   final ApkResourceManager manager;

   public ApkResourceCallback(ApkResourceManager manager) {
      this.manager = manager;
   }
}
