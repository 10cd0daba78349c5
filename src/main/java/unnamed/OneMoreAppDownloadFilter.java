/*
 * Decides whether an app model is left out. A model is excluded when the download proxy has a task
 * for it with the NORMAL UI type. Otherwise it is excluded when its app state is INSTALLED or
 * UPDATE, and kept in every other case.
 */
package unnamed;

import com.tencent.assistant.AppConst.AppState;
import com.tencent.assistant.download.DownloadInfo;
import com.tencent.assistant.download.SimpleDownloadInfo;
import com.tencent.assistant.manager.DownloadProxy;
import com.tencent.assistant.model.SimpleAppModel;
import com.tencent.assistant.module.AppRelatedDataProcesser.SimpleAppModelFilter;
import com.tencent.assistant.module.OneMoreAppEngine;

public class OneMoreAppDownloadFilter implements SimpleAppModelFilter {
	final OneMoreAppEngine engine;
	
	public OneMoreAppDownloadFilter(OneMoreAppEngine host) {
		this.engine = host;
	}

	@Override
	public boolean isExcluded(SimpleAppModel model) {
		DownloadInfo info = DownloadProxy.getInstance().getTaskForModel(model);
		boolean excluded;
		// A task with any other UI type does not exclude the model on its own; the app state
		// decides instead.
		if(info != null && info.uiType == SimpleDownloadInfo.UIType.NORMAL) {
			excluded = true;
		} else {
			excluded = model.appState == AppState.INSTALLED ? true : (model.appState == AppState.UPDATE ? true : false);
		}
		return excluded;
	}
}
