/*
 * Builds one auto-download request from engine state and sends it, keeping the returned id as the
 * engine's pending request. It checks whether the last successful update refresh was today,
 * gathers the local update and ignore lists, and adds a self-update sub-request. When the engine
 * has a data source, its cached list is added as ignore infos.
 */
package unnamed;

import com.tencent.assistant.Settings;
import com.tencent.assistant.module.update.AutoDownloadUpdateEngine;
import com.tencent.assistant.protocol.jce.GetAutoDownloadRequest;
import com.tencent.assistant.utils.TimeUtil;

import java.util.ArrayList;

public class AutoDownloadRequestTask implements Runnable {

	final AutoDownloadUpdateEngine autoDownloadUpdateEngine;

	public AutoDownloadRequestTask(AutoDownloadUpdateEngine autoDownloadUpdateEngine) {
		super();
		this.autoDownloadUpdateEngine = autoDownloadUpdateEngine;
	}

	@Override
	public void run() {
		// 0 is used when no successful refresh time was stored.
		boolean isToday = TimeUtil.isToday(Settings.getInstance().getLong(
				"app_update_refresh_suc_time", 0L));
		ArrayList app_list = AutoDownloadUpdateEngine.collectLocalUpdates(this.autoDownloadUpdateEngine, isToday);
		ArrayList ignore_list = AutoDownloadUpdateEngine.collectIgnoreList(this.autoDownloadUpdateEngine);
		GetAutoDownloadRequest getAppUpdateRequest = new GetAutoDownloadRequest();
		// The flag carries the same today test as a byte, 1 when the last successful refresh was
		// today and 0 otherwise; the same boolean went to collectLocalUpdates.
		getAppUpdateRequest.setFlag((byte) (isToday ? 1 : 0));
		getAppUpdateRequest.setAppList(app_list);
		getAppUpdateRequest.setIgnoreList(ignore_list);
		
		getAppUpdateRequest.setSelfUpdateRequest(AutoDownloadUpdateEngine.createSelfUpdateRequest(this.autoDownloadUpdateEngine));
		// When getDataSource returns null the request data is left unset.
		if (AutoDownloadUpdateEngine.getDataSource(this.autoDownloadUpdateEngine) != null) {
			getAppUpdateRequest.setRequestData(AutoDownloadUpdateEngine.convertToIgnoreInfos(this.autoDownloadUpdateEngine,
					AutoDownloadUpdateEngine.getDataSource(this.autoDownloadUpdateEngine).getCachedList()));
		}
		
		// The id returned by sendRequest becomes the engine's pending request id.
		AutoDownloadUpdateEngine.setPendingRequestId(this.autoDownloadUpdateEngine,
				AutoDownloadUpdateEngine.sendRequest(this.autoDownloadUpdateEngine, getAppUpdateRequest));
	}
}
