/*
 * Builds one download statistic record from a DownloadInfo plus four status strings, then hands it
 * to the shared uploader. downloadInfo must not be null, because its fields are read at once.
 */
package unnamed;

import android.text.TextUtils;

import com.qq.st.DownloadStatisticItem;
import com.qq.st.STUploader;
import com.tencent.assistant.download.DownloadInfo;
import com.tencent.assistant.net.NetworkUtil;

public final class DownloadStatUploadTask implements Runnable {
    final DownloadInfo downloadInfo;
    final String status;
    final String errorMessage;
    final String updateType;
    final String errorCode;

    public DownloadStatUploadTask(DownloadInfo downloadInfo, String status, String errorMessage, String updateType, String errorCode) {
        this.downloadInfo = downloadInfo;
        this.status = status;
        this.errorMessage = errorMessage;
        this.updateType = updateType;
        this.errorCode = errorCode;
    }

    @Override
    public void run() {
        DownloadStatisticItem item = new DownloadStatisticItem();
        // Fields are copied one to one by position into the item's slots. The DownloadInfo level
        // and path fields fill the slots that follow.
        item.downloadId = this.downloadInfo.packageName;
        item.downloadUrl = this.downloadInfo.appType;
        item.fileName = this.status;
        item.description = this.errorMessage;
        item.appName = this.updateType;
        item.packageName = this.errorCode;
        item.errorCode = this.downloadInfo.firstLevel;
        item.errorMessage = this.downloadInfo.secondLevel;
        item.networkType = this.downloadInfo.thirdLevel;
        item.remark = this.downloadInfo.fourthLevel;
        item.sourceChannel = this.downloadInfo.path1;
        item.retryCount = this.downloadInfo.path2;
        item.fileSize = this.downloadInfo.path3;
        item.downloadedSize = this.downloadInfo.path4;
        item.costTime = this.downloadInfo.curPath;
        // This 0 is only a starting value; the checksum comparison below always overwrites it.
        item.downloadType = 0;
        item.downloadStatus = NetworkUtil.getNetworkType();
        String md5 = this.downloadInfo.fileMd5;
        // In merge mode the file's own checksum is replaced by the sllFileMd5 value before the
        // comparison.
        if (this.downloadInfo.isMergeMode()) {
            md5 = this.downloadInfo.sllFileMd5;
        }
        // 0: no local md5, 1: matches server md5, 2: mismatch, 3: no server md5
        if (TextUtils.isEmpty(md5)) {
            item.downloadType = 0;
        } else if (this.downloadInfo.response == null || TextUtils.isEmpty(this.downloadInfo.response.md5)) {
            item.downloadType = 3;
        } else if (this.downloadInfo.response.md5.equalsIgnoreCase(md5)) {
            item.downloadType = 1;
        } else {
            item.downloadType = 2;
        }
        STUploader.getInstance().uploadDownloadItem(item);
    }
}
