package unnamed;

import android.text.TextUtils;

import com.qq.st.DownloadStatisticItem;
import com.qq.st.STUploader;
import com.tencent.assistant.download.DownloadInfo;
import com.tencent.assistant.net.NetworkUtil;

/**
 * Uploads a download statistics item. An md5 comparison result is stored in downloadType.
 */
public final class DownloadStatUploadTask implements Runnable {
    final DownloadInfo downloadInfo;
    final String fileName;
    final String description;
    final String appName;
    final String packageName;

    public DownloadStatUploadTask(DownloadInfo downloadInfo, String str, String str2, String str3, String str4) {
        this.downloadInfo = downloadInfo;
        this.fileName = str;
        this.description = str2;
        this.appName = str3;
        this.packageName = str4;
    }

    @Override
    public void run() {
        DownloadStatisticItem downloadStatisticItem = new DownloadStatisticItem();
        downloadStatisticItem.downloadId = this.downloadInfo.packageName;
        downloadStatisticItem.downloadUrl = this.downloadInfo.appType;
        downloadStatisticItem.fileName = this.fileName;
        downloadStatisticItem.description = this.description;
        downloadStatisticItem.appName = this.appName;
        downloadStatisticItem.packageName = this.packageName;
        downloadStatisticItem.errorCode = this.downloadInfo.firstLevel;
        downloadStatisticItem.errorMessage = this.downloadInfo.secondLevel;
        downloadStatisticItem.networkType = this.downloadInfo.thirdLevel;
        downloadStatisticItem.remark = this.downloadInfo.fourthLevel;
        downloadStatisticItem.sourceChannel = this.downloadInfo.path1;
        downloadStatisticItem.retryCount = this.downloadInfo.path2;
        downloadStatisticItem.fileSize = this.downloadInfo.path3;
        downloadStatisticItem.downloadedSize = this.downloadInfo.path4;
        downloadStatisticItem.costTime = this.downloadInfo.curPath;
        downloadStatisticItem.downloadType = 0;
        downloadStatisticItem.downloadStatus = NetworkUtil.getNetworkType();
        // Merge-mode downloads are checked against sllFileMd5 instead of fileMd5.
        String md5 = this.downloadInfo.fileMd5;
        if (this.downloadInfo.isMergeMode()) {
            md5 = this.downloadInfo.sllFileMd5;
        }
        // 0: no local md5, 1: matches server md5, 2: mismatch, 3: no server md5
        if (TextUtils.isEmpty(md5)) {
            downloadStatisticItem.downloadType = 0;
        } else if (this.downloadInfo.response == null || TextUtils.isEmpty(this.downloadInfo.response.md5)) {
            downloadStatisticItem.downloadType = 3;
        } else if (this.downloadInfo.response.md5.equalsIgnoreCase(md5)) {
            downloadStatisticItem.downloadType = 1;
        } else {
            downloadStatisticItem.downloadType = 2;
        }
        STUploader.getInstance().uploadDownloadItem(downloadStatisticItem);
    }
}
