/*
 * Applies one package change from AutorunApkResCallback to the AutorunAppManager's package map and
 * database. For an add or replace, it fetches fresh package info and ignores apps whose info is
 * missing or whose startupType is 0. Otherwise it stores the info in the map, notifies the
 * manager, and inserts a database row (add) or updates one (replace). For a removal it drops the
 * package from the map, notifies the manager and deletes the row. Other types do nothing.
 */
package unnamed;

import com.tordabex.accelerate.models.MAPackageInfo;
import com.tordabex.accelerate.support.AutorunAppManager;
import com.tencent.assistant.localres.model.LocalApkInfo;
import com.tencent.assistant.plugin.PluginProxyManager;
import com.tencent.assistant.utils.XLog;

class AutorunPackageChangeTask implements Runnable {
	final AutorunApkResCallback owner;
	final int type;
	final LocalApkInfo info;

	AutorunPackageChangeTask(AutorunApkResCallback owner, int type, LocalApkInfo info) {
		this.owner = owner;
		this.type = type;
		this.info = info;
	}

	@Override
	public void run() {
		// type 1: package added, 3: package replaced, 2: package removed
		if (this.type == 1 || this.type == 3) {
			MAPackageInfo pkgInfo = owner.manager.getPackageInfo(PluginProxyManager.getAppContext(), this.info.packageName);
			if (pkgInfo == null || pkgInfo.startupType == 0) {
				XLog.debug("kestrel",
						"AutorunAppManager >> pkg add or update, but pkginfo is null or is not auto start app. return.");
				return;
			}
			// Without a database helper, an add or replace is dropped entirely, map included,
			// while a removal still updates the map.
			if (AutorunAppManager.getDbHelper(owner.manager) != null) {
				AutorunAppManager.getPackageInfoMap(owner.manager).put(this.info.packageName, pkgInfo);
				AutorunAppManager.onPackageInfoChanged(owner.manager);
				// Only type 1 inserts a row; type 3 goes on to the update below.
				if (this.type == 1) {
					XLog.debug("kestrel", "AutorunAppManager >> pkg add, insert to db. appname = " + this.info.appLabel);
					AutorunAppManager.getDbHelper(owner.manager).insertAppInfo(pkgInfo);
					return;
				}
				XLog.debug("kestrel", "AutorunAppManager >> pkg replaced, update to db. appname = " + this.info.appLabel);
				AutorunAppManager.getDbHelper(owner.manager).updateAppInfo(pkgInfo);
				return;
			}
		} else if (this.type == 2) {
			XLog.debug("kestrel", "AutorunAppManager >> pkg delete. delete info in db. appname = " + this.info.appLabel);
			AutorunAppManager.getPackageInfoMap(owner.manager).remove(this.info.packageName);
			AutorunAppManager.onPackageInfoChanged(owner.manager);
			if (AutorunAppManager.getDbHelper(owner.manager) != null) {
				AutorunAppManager.getDbHelper(owner.manager).deleteByPackageName(this.info.packageName);
			}
		}
	}
}
