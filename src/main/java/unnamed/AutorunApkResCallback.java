/*
 * Receives local APK change events. Unless the AutorunAppManager is loading, it runs an
 * AutorunPackageChangeTask on a temporary thread to apply the change to the manager's data.
 */
package unnamed;

import com.tordabex.accelerate.support.AutorunAppManager;
import com.tencent.assistant.localres.callback.ApkResCallback;
import com.tencent.assistant.localres.model.LocalApkInfo;
import com.tencent.assistant.utils.TemporaryThreadManager;

public class AutorunApkResCallback extends ApkResCallback.Stub {
	final AutorunAppManager manager;

	public AutorunApkResCallback(AutorunAppManager manager) {
		this.manager = manager;
	}

	@Override
	public void onItemLoaded(LocalApkInfo info, int type, boolean flag) {
		super.onItemLoaded(info, type, flag);
		// Changes that arrive while loading are dropped, because AutorunAppLoadTask clears and
		// refills the whole package map when it finishes.
		if (!AutorunAppManager.isLoading(manager)) {
			TemporaryThreadManager.getInstance().execute(new AutorunPackageChangeTask(this, type, info));
		}
	}
}
