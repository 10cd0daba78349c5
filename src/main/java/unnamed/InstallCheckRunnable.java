/*
 * Holds the details of an installed package. When run, it hands the stat check to
 * TemporaryThreadManager's pool instead of doing it on the caller's thread.
 */
package unnamed;

import com.tencent.assistant.utils.TemporaryThreadManager;
import com.tencent.assistant.utils.installuninstall.AppSystemInstalledWaiter;

public class InstallCheckRunnable implements Runnable {
	final AppSystemInstalledWaiter waiter;
	final String packageName;
	final int versionCode;
	final String source;

	public InstallCheckRunnable(AppSystemInstalledWaiter waiter, String packageName, int versionCode, String source) {
		this.waiter = waiter;
		this.packageName = packageName;
		this.versionCode = versionCode;
		this.source = source;
	}

	@Override
	public void run() {
		// The stat runnable reads packageName, versionCode and source back from this object.
		TemporaryThreadManager.getInstance().execute(new InstallStatReportRunnable(this));
	}
}
