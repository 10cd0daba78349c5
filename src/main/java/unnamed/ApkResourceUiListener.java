/*
 * Reacts to two UI event codes. 1006 hands the local file of a download task to the local APK
 * manager, and 1034 asks the manager to schedule a refresh. Other codes are ignored.
 */
package unnamed;

import android.os.Message;
import android.text.TextUtils;

import com.tencent.assistant.download.DownloadInfo;
import com.tencent.assistant.event.listener.UIEventListener;
import com.tencent.assistant.localres.ApkResourceManager;
import com.tencent.assistant.manager.DownloadProxy;

public class ApkResourceUiListener implements UIEventListener {
   final ApkResourceManager manager;

   public ApkResourceUiListener(ApkResourceManager manager) {
      this.manager = manager;
   }

   @Override
   public void handleUIEvent(Message message) {
      switch(message.what) {
      case 1006:
         String localPath = "";
         String taskKey = localPath;
         // A missing or non-String obj leaves the key empty, and an empty key does nothing.
         if(message.obj instanceof String) {
            taskKey = (String)message.obj;
         }

         if(!TextUtils.isEmpty(taskKey)) {
            DownloadInfo info = DownloadProxy.getInstance().findTask(taskKey);
            if(info != null) {
               localPath = info.getLocalPath();
               ApkResourceManager.getLocalApkManager(this.manager).handleFile(localPath);
            }
         }
         break;
      case 1034:
         // Falls through to an empty default.
         ApkResourceManager.scheduleRefresh(this.manager, true);
      default:
      }
   }
}
