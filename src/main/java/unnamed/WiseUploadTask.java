package unnamed;

import com.tencent.assistant.module.wiseUpload.WiseUploadManager;
import com.tencent.assistant.protocol.jce.UploadControlRequest;
import com.tencent.assistant.utils.FileUtil;

/**
 * Uploads the first stored diff-merge failure record. Every path that sends no request clears the
 * uploading flag.
 */
public class WiseUploadTask implements Runnable {

	final WiseUploadManager wiseUploadManager;

	public WiseUploadTask(WiseUploadManager wiseUploadManager) {
		this.wiseUploadManager = wiseUploadManager;
	}


	@Override
	public void run() {
		// While busy, nothing is sent and the flag is cleared.
		if (WiseUploadManager.isBusy(this.wiseUploadManager)) {
			WiseUploadManager.setUploading(this.wiseUploadManager, false);
			return;
		}
	
		UploadControlRequest request = new UploadControlRequest();
		
		// The first record becomes the pending one. With no records there is nothing to upload.
		WiseUploadManager.setPendingInfo(this.wiseUploadManager, this.wiseUploadManager.getFirstRecord());
		if (WiseUploadManager.getPendingInfo(this.wiseUploadManager) == null) {
			WiseUploadManager.setUploading(this.wiseUploadManager, false);
			return;
			} else {
				// A verified record is saved with true before its fields are copied into the
				// request.
				if (WiseUploadManager.verifyRecord(this.wiseUploadManager, WiseUploadManager.getPendingInfo(this.wiseUploadManager))) {
					
					WiseUploadManager.saveRecord(this.wiseUploadManager, WiseUploadManager.getPendingInfo(this.wiseUploadManager),
					true);
					
					request.resourceId = WiseUploadManager.getPendingInfo(this.wiseUploadManager).resourceId;
					
					request.downloadId = WiseUploadManager.getPendingInfo(this.wiseUploadManager).downloadId;
					
					request.installType = WiseUploadManager.getPendingInfo(this.wiseUploadManager).installType;
					

					// Null strings are sent as empty strings. Numeric fields are copied as they
					// are.
					request.errorMessage = WiseUploadManager.getPendingInfo(this.wiseUploadManager).errorMessage != null ? WiseUploadManager.getPendingInfo(this.wiseUploadManager).errorMessage: "";
					
					request.patchPath = WiseUploadManager.getPendingInfo(this.wiseUploadManager).patchPath != null ? WiseUploadManager.getPendingInfo(this.wiseUploadManager).patchPath: "";
					
					request.resPath = WiseUploadManager.getPendingInfo(this.wiseUploadManager).resPath != null ? WiseUploadManager.getPendingInfo(this.wiseUploadManager).resPath: "";
					

					request.diffType = WiseUploadManager.getPendingInfo(this.wiseUploadManager).diffType;
					
					request.localVersionCode = WiseUploadManager.getPendingInfo(this.wiseUploadManager).localVersionCode;
					
					request.packageName = WiseUploadManager.getPendingInfo(this.wiseUploadManager).packageName != null ? WiseUploadManager.getPendingInfo(this.wiseUploadManager).packageName: "";
					
					request.patchMd5 = WiseUploadManager.getPendingInfo(this.wiseUploadManager).patchMd5 != null ? WiseUploadManager.getPendingInfo(this.wiseUploadManager).patchMd5: "";
					
					request.sdcardApkPath = WiseUploadManager.getPendingInfo(this.wiseUploadManager).sdcardApkPath != null ? WiseUploadManager.getPendingInfo(this.wiseUploadManager).sdcardApkPath: "";
					
					request.mergeCode = WiseUploadManager.getPendingInfo(this.wiseUploadManager).mergeCode;
					
					request.time = WiseUploadManager.getPendingInfo(this.wiseUploadManager).time;
					
					request.versionCode = WiseUploadManager.getPendingInfo(this.wiseUploadManager).versionCode;

					// The APK path is looked up by the record's downloadId, not taken from the
					// record.
					request.apkPath = WiseUploadManager
							.getApkPath(WiseUploadManager
									.getPendingInfo(this.wiseUploadManager).downloadId);
					// Returns with the uploading flag still set.
					WiseUploadManager.setRequestId(this.wiseUploadManager, WiseUploadManager
							.processStruct(this.wiseUploadManager, request));
					return;
				}
				
				// An unverified record is removed only when neither its resource file nor its SD
				// card APK exists. Otherwise it is kept for a later run.
				if (WiseUploadManager.getPendingInfo(this.wiseUploadManager) != null
						&& !FileUtil.isFileExists(WiseUploadManager
								.getPendingInfo(this.wiseUploadManager).resPath)
						&& !FileUtil.isFileExists(WiseUploadManager
								.getPendingInfo(this.wiseUploadManager).sdcardApkPath)) {
					WiseUploadManager.removeRecord(this.wiseUploadManager, WiseUploadManager
							.getPendingInfo(this.wiseUploadManager));
				}

				// Reached after an unverified record, whether or not it was removed.
				WiseUploadManager.setUploading(this.wiseUploadManager, false);
			}
	}
}
