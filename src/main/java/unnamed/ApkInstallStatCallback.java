package unnamed;

import com.qq.st.StatisticManager;
import com.tencent.assistant.download.DownloadInfo;
import com.tencent.assistant.localres.callback.ApkResCallback;
import com.tencent.assistant.localres.model.LocalApkInfo;
import com.tencent.assistant.manager.DownloadProxy;
import com.tencent.assistant.st.InstallStManager;

public class ApkInstallStatCallback extends ApkResCallback.Stub {

    final InstallStManager manager;

    public ApkInstallStatCallback(InstallStManager manager) {
        this.manager = manager;
    }

    @Override
    public void onItemLoaded(LocalApkInfo info, int installedType, boolean isUpdate) {
        // A null info, or any installedType other than 1, reports nothing.
        if (info != null && installedType == 1) {
            manager.reportInstallEnd(info.packageName, info.versionCode, (byte) 0, (byte) 0, "", true);

            // 查找对应的下载任务并上报
            DownloadInfo downInfo = DownloadProxy.getInstance().getLatestApkTask(info.packageName);
            if (downInfo != null) {
                // The update flag is sent as "0" for an update and "1" otherwise, followed by the
                // task's level fields and then its path fields.
                StatisticManager.reportFull(downInfo.packageName, downInfo.appType, "1", null, null, isUpdate ? "0" : "1",
                        downInfo.firstLevel, downInfo.secondLevel, downInfo.thirdLevel, downInfo.fourthLevel,
                        downInfo.path1, downInfo.path2, downInfo.path3, downInfo.path4, downInfo.curPath);
            }
        }
    }
}
