/*
 * Records a failed diff merge for later upload. If the patch file or the sdcard apk file still
 * exists, it builds a record with the current time, both ids and both paths. It fills package and
 * version data from the matching download task and hands the record to the upload manager's
 * putRecord with false. When neither file exists, or no download task matches the resource id,
 * nothing is recorded.
 */
package unnamed;

import android.text.TextUtils;

import com.tencent.assistant.db.model.DiffMergeExceptionInfo;
import com.tencent.assistant.download.DownloadInfo;
import com.tencent.assistant.localres.ApkResourceManager;
import com.tencent.assistant.localres.model.LocalApkInfo;
import com.tencent.assistant.manager.DownloadProxy;
import com.tencent.assistant.module.wiseUpload.WiseUploadManager;
import com.tencent.assistant.utils.FileUtil;

public class DiffMergeExceptionTask implements Runnable {
	
	final WiseUploadManager wiseUploadManager;
	
	/**
	 * Stored in the record as mainFilePath.
	 */
	final String resPath;
	
	/**
	 * Stored in the record as extraFilePath.
	 */
	final String sdcardApkPath;
	
	final long downloadId;
	
	final long resourceId;
	
	final int installType;
	
	final String errorMessage;
	
	
	public DiffMergeExceptionTask(WiseUploadManager wiseUploadManager, String resPath, String sdcardApkPath,
			long downloadId, long resourceId, int installType, String errorMessage) {
		
		this.wiseUploadManager = wiseUploadManager;
		
		this.resPath = resPath;
		
		this.sdcardApkPath = sdcardApkPath;
		
		this.downloadId = downloadId;
		
		this.resourceId = resourceId;
		
		this.installType = installType;
		
		this.errorMessage = errorMessage;
	}

	@Override
	public void run() {
		// At least one of the two files must still be on disk; with both gone the task ends
		// without a record.
		if (FileUtil.isFileExists(this.resPath) || FileUtil.isFileExists(this.sdcardApkPath)) {
			DiffMergeExceptionInfo record = new DiffMergeExceptionInfo();
			record.time = System.currentTimeMillis();
			record.downloadId = this.downloadId;
			record.resourceId = this.resourceId;
			record.mainFilePath = this.resPath;
			record.extraFilePath = this.sdcardApkPath;

			// Download tasks are looked up by the resource id as a string; for example, resourceId
			// 42 searches for "42".
			DownloadInfo downloadInfo = DownloadProxy.getInstance().findTask(
					String.valueOf(this.resourceId));

			if (downloadInfo != null) {
				record.versionCode = downloadInfo.versionCode;
				record.packageName = downloadInfo.packageName;
				record.localVersionCode = downloadInfo.localVersionCode;
				// When the task lacks a package name or reports local version 0, the local apk
				// found by download id supplies both values. If no apk is found, the task's values
				// are kept even when empty or 0.
				if (TextUtils.isEmpty(record.packageName) || record.localVersionCode == 0) {
					LocalApkInfo apkInfo = ApkResourceManager.getInstance().getApkInfoById(this.downloadId);
					if (apkInfo != null) {
						record.localVersionCode = apkInfo.versionCode;
						record.packageName = apkInfo.packageName;
					}
				}
				record.installType = this.installType;
				record.errorMessage = this.errorMessage;
				// false is passed as putRecord's third argument here, while WiseUploadTask passes
				// true when it re-saves a record before upload.
				WiseUploadManager.putRecord(this.wiseUploadManager, record, false);
			}
		}
	}
}
