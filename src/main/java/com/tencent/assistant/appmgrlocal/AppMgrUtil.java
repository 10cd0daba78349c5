/*
 * Builds a DownloadInfo marked as a normal APK download, starts it asynchronously through
 * AppDownloadMiddleResolver.installAsync, and returns it. createDownloadFromUpdate first copies an
 * AppUpdateInfo into a fresh SimpleAppModel. createDownloadFromModel uses the given model as is.
 */
package com.tencent.assistant.appmgrlocal;

import com.tencent.assistant.download.AppDownloadMiddleResolver;
import com.tencent.assistant.download.DownloadInfo;
import com.tencent.assistant.download.SimpleDownloadInfo;
import com.tencent.assistant.model.SimpleAppModel;
import com.tencent.assistant.model.StatInfo;
import com.tencent.assistant.module.AppRelatedDataProcesser;
import com.tencent.assistant.protocol.jce.AppUpdateInfo;

public class AppMgrUtil
{

    /**
     * The package name is set explicitly, then the rest of the update info is copied into the new
     * model before the download is built.
     */
    public static DownloadInfo createDownloadFromUpdate(AppUpdateInfo updateInfo, int statScene, Boolean flag, String statPage, String statPrePage, String statSlot, 
            String statExtra, String path1, String path2, String path3, 
            String path4, String curPath)
    {
        SimpleAppModel appModel = new SimpleAppModel();
        appModel.packageName = updateInfo.packageName;
        AppRelatedDataProcesser.copyUpdateInfo(updateInfo, appModel);
        // statScene goes into StatInfo next to the model's ranking; the path and stat strings are
        // passed on in the order createFromModel takes them.
        DownloadInfo downloadInfo = DownloadInfo.createFromModel(appModel, new StatInfo(appModel.ranking, statScene, 0L, null, 0L), path1, path2, path3, path4, curPath, statPage, statPrePage, statSlot, statExtra);
        // Type and UI type are set before installAsync, so the task starts as a normal APK
        // download.
        downloadInfo.downloadType = SimpleDownloadInfo.DownloadType.APK;
        downloadInfo.uiType = SimpleDownloadInfo.UIType.NORMAL;
        AppDownloadMiddleResolver.installAsync(downloadInfo, SimpleDownloadInfo.UIType.NORMAL);
        return downloadInfo;
    }

    public static DownloadInfo createDownloadFromModel(SimpleAppModel appModel, int statScene, boolean flag, String statPage, String statPrePage, String statSlot, 
                       String statExtra, String path1, String path2, String path3, 
                       String path4, String curPath)
    {
        // The model must not be null, since its ranking is read here.
        DownloadInfo downloadInfo = DownloadInfo.createFromModel(appModel, new StatInfo(appModel.ranking, statScene, 0L, null, 0L), path1, path2, path3, path4, curPath, statPage, statPrePage, statSlot, statExtra);
        downloadInfo.downloadType = SimpleDownloadInfo.DownloadType.APK;
        downloadInfo.uiType = SimpleDownloadInfo.UIType.NORMAL;
        AppDownloadMiddleResolver.installAsync(downloadInfo, SimpleDownloadInfo.UIType.NORMAL);
        return downloadInfo;
    }
}
