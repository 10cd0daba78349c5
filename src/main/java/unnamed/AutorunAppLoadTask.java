/*
 * Loads the autorun package list for an AutorunAppManager. After prepareLoad it loads the
 * packages, replaces the contents of the manager's map with the result, and clears the loading and
 * need-load flags. If any exception occurs, only the loading flag is cleared, so need-load keeps
 * its earlier value. In both cases it then refreshes the package list from the map, and it saves
 * all map entries to the database when isDataChanged reports a change.
 */
package unnamed;

import android.content.Context;

import com.tordabex.accelerate.models.MAPackageInfo;
import com.tordabex.accelerate.support.AutorunAppManager;
import com.tencent.assistant.utils.XLog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AutorunAppLoadTask implements Runnable {
	final AutorunAppManager manager;
	final Context context;

	public AutorunAppLoadTask(AutorunAppManager manager, Context context) {
		this.manager = manager;
		this.context = context;
	}

	@Override
	public void run() {
		try {
			AutorunAppManager.prepareLoad(manager);
			XLog.debug("kestrel", "AutorunAppManager >> getAllInstalledPackageInfos. start loading data.");
			Map<String, MAPackageInfo> map = AutorunAppManager.loadAutorunPackages(manager, context,
					AutorunAppManager.getPackageInfoMap(manager));
			// The existing map is cleared and refilled in place, so any code holding the same map
			// object sees the new contents.
			AutorunAppManager.getPackageInfoMap(manager).clear();
			AutorunAppManager.getPackageInfoMap(manager).putAll(map);
			AutorunAppManager.setLoading(manager, false);
			AutorunAppManager.setNeedLoad(manager, false);
		} catch (Exception e) {
			// The refresh and save below still run after a failure, using whatever the map holds
			// at that point.
			AutorunAppManager.setLoading(manager, false);
			e.printStackTrace();
		}
		AutorunAppManager.refreshPackageList(manager, new ArrayList(AutorunAppManager.getPackageInfoMap(manager).values()));
		if (AutorunAppManager.isDataChanged(manager)) {
			XLog.debug("kestrel", "AutorunAppManager >> getAllInstalledPackageInfos. data changed update database. ");
			// Every entry in the map is saved, not just the ones that changed.
			List<MAPackageInfo> chagedInfos = new ArrayList(AutorunAppManager.getPackageInfoMap(manager).values());
			AutorunAppManager.getDbHelper(manager).saveAppInfos(chagedInfos);
		} else {
			XLog.debug("kestrel", "AutorunAppManager >> getAllInstalledPackageInfos. data not changed.");
		}
	}
}
