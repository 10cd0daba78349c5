/*
 * Uploads at most one stored diff-merge failure record per run. It stops at once when the manager
 * is busy; otherwise it takes the first record as current. If fillFileInfo accepts it, the record
 * is re-saved with true, copied into an UploadControlRequest and sent, and the returned id is
 * stored. If fillFileInfo refuses it, the record is deleted when both of its files are gone. The
 * uploading flag is cleared on every path that sends nothing.
 */
package unnamed;

import com.tencent.assistant.module.wiseUpload.WiseUploadManager;
import com.tencent.assistant.protocol.jce.UploadControlRequest;
import com.tencent.assistant.utils.FileUtil;

public class WiseUploadTask implements Runnable {

	final WiseUploadManager wiseUploadManager;

	public WiseUploadTask(WiseUploadManager wiseUploadManager) {
		this.wiseUploadManager = wiseUploadManager;
	}


	@Override
	public void run() {
		// A busy manager ends the run before any record is read; only the uploading flag is
		// cleared.
		if (WiseUploadManager.isBusy(this.wiseUploadManager)) {
			WiseUploadManager.setUploading(this.wiseUploadManager, false);
			return;
		}
	
		UploadControlRequest request = new UploadControlRequest();
		
		// The current record is kept on the manager, and every later step reads it back through
		// getCurrentInfo.
		WiseUploadManager.setCurrentInfo(this.wiseUploadManager, this.wiseUploadManager.getFirstRecord());
		// With no record left, the flag is cleared and nothing is sent.
		if (WiseUploadManager.getCurrentInfo(this.wiseUploadManager) == null) {
			WiseUploadManager.setUploading(this.wiseUploadManager, false);
			return;
			} else {
				// fillFileInfo decides whether the record is sent; when it returns true, the
				// record is re-saved with true before the request is built from it.
				if (WiseUploadManager.fillFileInfo(this.wiseUploadManager, WiseUploadManager.getCurrentInfo(this.wiseUploadManager))) {
					
					WiseUploadManager.putRecord(this.wiseUploadManager, WiseUploadManager.getCurrentInfo(this.wiseUploadManager),
					true);
					
					request.resourceId = String.valueOf(WiseUploadManager.getCurrentInfo(this.wiseUploadManager).resourceId);
					
					request.downloadId = String.valueOf(WiseUploadManager.getCurrentInfo(this.wiseUploadManager).downloadId);
					
					request.installType = (byte) WiseUploadManager.getCurrentInfo(this.wiseUploadManager).installType;
					

					// Null text fields become empty strings; for example, a record with no md5
					// sends "" as patchMd5.
					request.errorMessage = WiseUploadManager.getCurrentInfo(this.wiseUploadManager).errorMessage != null ? WiseUploadManager.getCurrentInfo(this.wiseUploadManager).errorMessage: "";
					
					// patchPath and resPath both come from mainFilePath, and extraFilePath goes to
					// sdcardApkPath. This matches how DiffMergeExceptionTask stored resPath and
					// sdcardApkPath.
					request.patchPath = WiseUploadManager.getCurrentInfo(this.wiseUploadManager).mainFilePath != null ? WiseUploadManager.getCurrentInfo(this.wiseUploadManager).mainFilePath: "";
					
					request.resPath = WiseUploadManager.getCurrentInfo(this.wiseUploadManager).mainFilePath != null ? WiseUploadManager.getCurrentInfo(this.wiseUploadManager).mainFilePath: "";
					

					request.diffType = (byte) WiseUploadManager.getCurrentInfo(this.wiseUploadManager).diffType;
					
					request.localVersionCode = WiseUploadManager.getCurrentInfo(this.wiseUploadManager).localVersionCode;
					
					request.packageName = WiseUploadManager.getCurrentInfo(this.wiseUploadManager).packageName != null ? WiseUploadManager.getCurrentInfo(this.wiseUploadManager).packageName: "";
					
					request.patchMd5 = WiseUploadManager.getCurrentInfo(this.wiseUploadManager).mainFileMd5 != null ? WiseUploadManager.getCurrentInfo(this.wiseUploadManager).mainFileMd5: "";
					
					request.sdcardApkPath = WiseUploadManager.getCurrentInfo(this.wiseUploadManager).extraFilePath != null ? WiseUploadManager.getCurrentInfo(this.wiseUploadManager).extraFilePath: "";
					
					request.mergeCode = WiseUploadManager.getCurrentInfo(this.wiseUploadManager).errorCode;
					
					request.time = WiseUploadManager.getCurrentInfo(this.wiseUploadManager).time;
					
					request.versionCode = WiseUploadManager.getCurrentInfo(this.wiseUploadManager).versionCode;

					// apkPath is looked up from the download id through the static
					// getLocalFilePath, not taken from a path stored in the record.
					request.apkPath = WiseUploadManager
							.getLocalFilePath(WiseUploadManager
									.getCurrentInfo(this.wiseUploadManager).downloadId);
					// On this path the request id is stored and the uploading flag is not cleared.
					WiseUploadManager.setRequestId(this.wiseUploadManager, WiseUploadManager
							.sendRequest(this.wiseUploadManager, request));
					return;
				}
				
				// A record refused by fillFileInfo is deleted only when both its files are
				// missing; if either file remains, the record stays stored.
				if (WiseUploadManager.getCurrentInfo(this.wiseUploadManager) != null
						&& !FileUtil.isFileExists(WiseUploadManager
								.getCurrentInfo(this.wiseUploadManager).mainFilePath)
						&& !FileUtil.isFileExists(WiseUploadManager
								.getCurrentInfo(this.wiseUploadManager).extraFilePath)) {
					WiseUploadManager.deleteRecord(this.wiseUploadManager, WiseUploadManager
							.getCurrentInfo(this.wiseUploadManager));
				}

				// Reached whenever nothing was sent, whether or not the record was deleted.
				WiseUploadManager.setUploading(this.wiseUploadManager, false);
			}
	}
}
