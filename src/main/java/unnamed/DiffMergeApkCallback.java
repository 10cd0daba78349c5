/*
 * Apk-resource callback that drops a stored diff-merge failure record when an apk event arrives
 * for that package. It finds the record in the upload manager's failure map by package name.
 */
package unnamed;

import com.tencent.assistant.db.model.DiffMergeExceptionInfo;
import com.tencent.assistant.localres.callback.ApkResCallback;
import com.tencent.assistant.localres.model.LocalApkInfo;
import com.tencent.assistant.module.wiseUpload.WiseUploadManager;

public class DiffMergeApkCallback extends ApkResCallback.Stub {

	final WiseUploadManager wiseUploadManager;

	public DiffMergeApkCallback(WiseUploadManager wiseUploadManager) {
		super();
		this.wiseUploadManager = wiseUploadManager;
	}

	@Override
	public void onItemLoaded(LocalApkInfo info, int type, boolean flag) {
		if (info != null) {
			// Only type 2 (removed) is checked. A record whose localVersionCode differs from the
			// loaded version stays.
			if (type == 2) {
				// The failure map is keyed by package name; a package with no record gives null
				// and nothing is deleted.
				DiffMergeExceptionInfo diffMergeException = (DiffMergeExceptionInfo) WiseUploadManager.getFailUploadMap(this.wiseUploadManager).get(info.packageName);
				// For example, a record made at localVersionCode 120 is deleted by an event
				// carrying versionCode 120.
				if (diffMergeException != null && diffMergeException.localVersionCode == info.versionCode) {
					WiseUploadManager.deleteRecord(this.wiseUploadManager, diffMergeException);
				}
			}
		}
	}
}
