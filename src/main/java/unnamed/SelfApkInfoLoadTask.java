/*
 * Runnable that builds a LocalApkInfo for a package from the package manager, fills its version,
 * file, label, pinyin, signature and manifest hash fields, and hands it to the callback. Any
 * throwable along the way is logged, and the callback gets null instead. If getPackageInfo returns
 * null, the callback is not called at all.
 */
package unnamed;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.qq.AppService.AstApp;
import com.tencent.assistant.localres.ApkResourceManager;
import com.tencent.assistant.localres.callback.LoadSelfInfoCallBack;
import com.tencent.assistant.localres.model.LocalApkInfo;
import com.tencent.assistant.utils.ApkUtil;
import com.qq.st.MD5;
import com.tencent.assistant.utils.ManifestMd5Generator;
import com.tencent.assistant.utils.PinyinUtils;

import java.io.File;

public class SelfApkInfoLoadTask implements Runnable {
   final ApkResourceManager manager;
   final String packageName;
   final LoadSelfInfoCallBack callback;

   public SelfApkInfoLoadTask(ApkResourceManager manager, String packageName, LoadSelfInfoCallBack callback) {
      this.manager = manager;
      this.packageName = packageName;
      this.callback = callback;
   }

   @Override
   public void run() {
      try {
         PackageManager packageManager = AstApp.getInstanceBlocking().getPackageManager();
         // 64 = PackageManager.GET_SIGNATURES
         PackageInfo packageInfo = packageManager.getPackageInfo(this.packageName, 64);
         if(packageInfo != null) {
            // Path, flags, install location, icon and label come from the running application's
            // own ApplicationInfo, not from packageInfo.
            ApplicationInfo applicationInfo = AstApp.getInstanceBlocking().getApplicationInfo();
            LocalApkInfo info = new LocalApkInfo();
            info.packageName = packageInfo.packageName;
            String versionName;
            // A null versionName is stored as an empty string.
            if(packageInfo.versionName == null) {
               versionName = "";
            } else {
               versionName = packageInfo.versionName;
            }

            info.versionName = versionName;
            info.versionCode = packageInfo.versionCode;
            info.filePath = applicationInfo.sourceDir;
            info.typeFlags = applicationInfo.flags;
            info.type = (byte)ApkUtil.getInstallLocation(info);
            info.iconRes = applicationInfo.icon;
            info.appLabel = applicationInfo.loadLabel(packageManager).toString().trim();
            // fileSize starts at 0. cacheSize holds the APK file's last-modified time in
            // milliseconds, or 0 if the file cannot be read.
            info.fileSize = 0L;
            info.cacheSize = (new File(info.filePath)).lastModified();
            info.extraInfo = PinyinUtils.toPinyin(info.appLabel);
            // Only the last signature is hashed; an empty array leaves signatureMd5 unset.
            if(packageInfo.signatures.length >= 1) {
               info.signatureMd5 = MD5.toMD5(packageInfo.signatures[packageInfo.signatures.length - 1].toCharsString());
            }

            // extraPath holds the manifest hash computed from the APK path and the package name.
            info.extraPath = ManifestMd5Generator.generateManifestMd5(info.filePath, info.packageName);
            this.callback.onSelfInfoLoaded(info);
         }
      } catch (Throwable e) {
         e.printStackTrace();
         this.callback.onSelfInfoLoaded((LocalApkInfo)null);
      }

   }
}
