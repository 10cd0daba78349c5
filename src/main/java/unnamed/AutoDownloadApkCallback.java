/*
 * Apk-resource callback that reacts only to the whole local apk list having loaded, by starting
 * the auto-download engine's refresh.
 */
package unnamed;

import com.tencent.assistant.localres.callback.ApkResCallback;
import com.tencent.assistant.localres.model.LocalApkInfo;
import com.tencent.assistant.module.update.AutoDownloadUpdateEngine;

import java.util.List;

public class AutoDownloadApkCallback extends ApkResCallback.Stub {

	final AutoDownloadUpdateEngine autoDownloadUpdateEngine;

	public AutoDownloadApkCallback(AutoDownloadUpdateEngine autoDownloadUpdateEngine) {
		super();
		this.autoDownloadUpdateEngine = autoDownloadUpdateEngine;
	}
	@Override
	public void onListLoaded(List<LocalApkInfo> localApkInfos) {
		AutoDownloadUpdateEngine.startRefresh(this.autoDownloadUpdateEngine);
	}

	/**
	 * Per-item load events do nothing here.
	 */
	@Override
	public void onItemLoaded(LocalApkInfo info, int type, boolean flag) {
	}
}
