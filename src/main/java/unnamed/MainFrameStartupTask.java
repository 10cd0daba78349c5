/*
 * Background startup work for the main frame. It waits on the activity's monitor before running
 * shortcut housekeeping, then reports app traffic. On first use it removes the market shortcut and
 * re-creates the package's own shortcut, and it may add the accelerate shortcut. The waits and
 * sleeps together block for up to about 22 seconds, so the calling thread must be one that may
 * block.
 */
package unnamed;

import com.tordabex.accelerate.support.AccelerateShortcutManager;
import com.qq.AppService.AstApp;
import com.tencent.assistant.Settings;
import com.tencent.assistant.activity.MainFrameActivity;
import com.tencent.assistant.localres.ApkResourceManager;
import com.tencent.assistant.utils.ApkUtil;
import com.tencent.assistant.utils.XLog;

public class MainFrameStartupTask implements Runnable {

	final MainFrameActivity activity;
	
	public MainFrameStartupTask(MainFrameActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		// The wait ends after 20 s, or sooner if another thread calls notify on the activity. Any
		// throwable, including interruption, is swallowed and the work continues.
		try {
			synchronized (activity) {
				activity.wait(20000L);
			}
		} catch (Throwable localthrowable) {
		}
		
		if (MainFrameActivity.isStarted(activity) && !activity.isFinishing()) {
			ApkResourceManager.reportAppTraffic();
			
			// The flag defaults to true and is written false before the shortcut steps, so they
			// run once even if a later step fails.
			if (Settings.getInstance().getBoolean("first_use", true)) {
				Settings.getInstance().putValue("first_use", Boolean.valueOf(false));
				
				// 首次使用时，添加应用宝图标
				ApkUtil.removeMarketShortcut(activity, "应用宝HD");
				try {
					Thread.sleep(100);
				} catch (InterruptedException e2) {
					e2.printStackTrace();
				}

				// The shortcut is removed and then, after a 2 s pause, added again only when
				// hasShortcut reports none for this package.
				if (!ApkUtil.hasShortcut(activity, AstApp.getInstanceBlocking().getPackageName())) {
					ApkUtil.removeShortcutForPackage(activity,
							AstApp.getInstanceBlocking().getPackageName());
					try {
						Thread.sleep(2000);
					} catch (InterruptedException e1) {
						e1.printStackTrace();
					}
					ApkUtil.addShortcutForPackage(activity,
							AstApp.getInstanceBlocking().getPackageName());
				}
			}
			
			XLog.debug("shortcut", ApkUtil.hasDefaultShortcut(
					AstApp.getInstanceBlocking(), "com.tencent.android.qqdownloader")
					+ " " + AccelerateShortcutManager.shouldCreateShortcut(activity));			
			// Both conditions are evaluated again here after being logged above, so the logged
			// line and the decision can disagree if state changes in between.
			if (ApkUtil.hasDefaultShortcut(AstApp.getInstanceBlocking(), "com.tencent.android.qqdownloader")
					&& AccelerateShortcutManager.shouldCreateShortcut(activity)) {
				AccelerateShortcutManager.createShortcut(activity);
			}
		}
	}
}
