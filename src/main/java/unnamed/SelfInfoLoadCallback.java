/*
 * Callback that stores the app's own apk info on the auto-download engine once that info has
 * loaded.
 */
package unnamed;

import com.tencent.assistant.localres.callback.LoadSelfInfoCallBack;
import com.tencent.assistant.localres.model.LocalApkInfo;
import com.tencent.assistant.module.update.AutoDownloadUpdateEngine;

public class SelfInfoLoadCallback implements LoadSelfInfoCallBack {

	final AutoDownloadUpdateEngine autoDownloadUpdateEngine;
	
	public SelfInfoLoadCallback(AutoDownloadUpdateEngine autoDownloadUpdateEngine) {
		this.autoDownloadUpdateEngine = autoDownloadUpdateEngine;
	}
	
	@Override
	public void onSelfInfoLoaded(LocalApkInfo localApkInfo) {
		// A null result is dropped, so this callback never sets null on the engine and any earlier
		// self info is left as it was.
		if (null != localApkInfo) {
			AutoDownloadUpdateEngine.setSelfApkInfo(this.autoDownloadUpdateEngine, localApkInfo);
		}
	}
}
