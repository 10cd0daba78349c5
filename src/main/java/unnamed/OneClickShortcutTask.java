/*
 * Creates the accelerate shortcut when it is missing, with a stricter rule when the package named
 * in the string below is installed. The task first logs three facts: whether that package is
 * installed, whether it has a default shortcut, and whether the accelerate shortcut exists. It
 * then decides whether to create the shortcut.
 */
package unnamed;

import com.tordabex.accelerate.support.AccelerateShortcutManager;
import com.tencent.assistant.activity.fragment.OneClickOptimizationFragment;
import com.tencent.assistant.utils.ApkUtil;
import com.tencent.assistant.utils.XLog;

public class OneClickShortcutTask implements Runnable {
	
	final OneClickOptimizationFragment optimizationFragment;

	public OneClickShortcutTask(OneClickOptimizationFragment optimizationFragment) {
		this.optimizationFragment = optimizationFragment;
	}

	@Override
	public void run() {
		XLog.debug("shortcut",
				"OneClickOptimizationFragment shoubao exist "
						+ ApkUtil.isPackageInstalled(
								"com.tencent.android.qqdownloader"));
		XLog.debug("shortcut",
				"OneClickOptimizationFragment shoubao shortcut exist "
						+ ApkUtil.hasDefaultShortcut(
								OneClickOptimizationFragment
										.getFragmentContext(optimizationFragment),
								"com.tencent.android.qqdownloader"));
		XLog.debug("shortcut",
				"OneClickOptimizationFragment system optimizaiton shortcut exist "
						+ AccelerateShortcutManager
								.hasShortcut(OneClickOptimizationFragment
										.getFragmentContext(optimizationFragment)));
		// If the package is absent, the shortcut is created only when it does not already exist.
		if (!ApkUtil.isPackageInstalled(
				"com.tencent.android.qqdownloader")) {
			if (!AccelerateShortcutManager
					.hasShortcut(OneClickOptimizationFragment
							.getFragmentContext(optimizationFragment))) {
				AccelerateShortcutManager.createShortcut(OneClickOptimizationFragment
						.getFragmentContext(optimizationFragment));
			}
		} else {
			// If the package is present, creation also requires that package to have no default
			// shortcut, so either existing shortcut prevents a new one.
			if (!ApkUtil.hasDefaultShortcut(OneClickOptimizationFragment
					.getFragmentContext(optimizationFragment),
					"com.tencent.android.qqdownloader")
					&& !AccelerateShortcutManager
							.hasShortcut(OneClickOptimizationFragment
									.getFragmentContext(optimizationFragment))) {
				AccelerateShortcutManager
						.createShortcut(OneClickOptimizationFragment
								.getFragmentContext(optimizationFragment));
			}
		}
	}
}
