/*
 * Collects the running third-party apps to list in an AccelerateContentView, keyed by package
 * name, with memory summed across that package's processes. It walks every running process and
 * each package in it. It skips the app's own packages and packages that are not third-party. It
 * fills a MobileAccelerateAppInfo with memory, icon, label and a selected flag, and leaves out
 * packages that hasString matches against the protected list. At the end it asks the adapter to
 * refresh and posts an AccelerateResultPostTask, which passes the collected entries to
 * loadFinished on the UI handler's thread.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;

import com.tordabex.accelerate.models.MobileAccelerateAppInfo;
import com.tordabex.accelerate.support.ProcessesInfoGetter;
import com.tordabex.accelerate.support.ProcessesProtectManager;
import com.tordabex.accelerate.support.view.AccelerateContentView;
import com.tencent.assistant.AppConst;
import com.tencent.assistant.utils.XLog;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

public class AccelerateLoadDataTask implements Runnable {
	
	final AccelerateContentView view;
	
	public AccelerateLoadDataTask(AccelerateContentView view) {
		this.view = view;
	}

	@Override
	public void run() {
		XLog.debug("AccelerateContentView", "loadData---run");
		HashMap<String, MobileAccelerateAppInfo> infoMap = new HashMap<String, MobileAccelerateAppInfo>();
		ActivityManager am = (ActivityManager) AccelerateContentView.getHostContext(view)
				.getSystemService(Context.ACTIVITY_SERVICE);
		PackageManager pm = AccelerateContentView.getHostContext(view).getPackageManager();
		ProcessesInfoGetter getter = ProcessesInfoGetter.getInstance(AccelerateContentView
				.getHostContext(view));
		String[] protectProcesses = ProcessesProtectManager.getInstance(
				AccelerateContentView.getHostContext(view)).getProtectProcesses();
		// Stays null when there are no protected entries, and then every app's selected flag is
		// false.
		HashSet<String> protectPackages = null;
		if (protectProcesses != null && protectProcesses.length > 0) {
			protectPackages = new HashSet<String>(Arrays.asList(protectProcesses));
		}
		List<ActivityManager.RunningAppProcessInfo> runningProcesses = am.getRunningAppProcesses();
		if (null != runningProcesses && runningProcesses.size() > 0) {
			for (ActivityManager.RunningAppProcessInfo runningProcess : runningProcesses) {
				int pid = runningProcess.pid;
				String[] packages = runningProcess.pkgList;
				for (String packageName : packages) {
					// Both AppConst.APP_PACKAGE_NAME and, in the check further down, the host
					// context's own package name are kept out of the result.
					if (!AppConst.APP_PACKAGE_NAME.equals(packageName)) {
						// The first process seen for a package builds its entry. Later processes
						// that share the package only add their memory in the else branch, so two
						// processes reporting 30 and 20 leave the entry at 50.
						if (!infoMap.containsKey(packageName)) {
							boolean needShow = false;
							// If the package can't be looked up, needShow stays false and the
							// package is skipped.
							try {
								needShow = getter.isThirdPartyPackage(pm, packageName);
							} catch (PackageManager.NameNotFoundException e) {
								e.printStackTrace();
							}
							if (!AccelerateContentView.getHostContext(view).getPackageName().equals(packageName) && needShow) {
								MobileAccelerateAppInfo appInfo = new MobileAccelerateAppInfo();
								appInfo.addSize(getter.getMemoryUsage(am, pid));
								// A lookup failure here leaves the icon and name unset, but the
								// entry is still stored.
								try {
									appInfo.setIcon(getter.getAppIcon(pm, packageName));
									appInfo.setName(getter.getAppLabel(pm, packageName));
								} catch (PackageManager.NameNotFoundException e) {
									e.printStackTrace();
								}
								if (protectPackages != null) {
									appInfo.setSelected(protectPackages.contains(packageName));
								} else {
									appInfo.setSelected(false);
								}
								// An entry is stored only when hasString finds no match for the
								// package in protectProcesses.
								if (!AccelerateContentView.hasString(view, packageName, protectProcesses)) {
									appInfo.setPackageName(packageName);
									infoMap.put(packageName, appInfo);
									XLog.info("AccelerateContentView", "user packageName = " + packageName);
								}
							}
						} else {
							infoMap.get(packageName).addSize(getter.getMemoryUsage(am, pid));
						}
					}
				}
			}
		}
		// The adapter refresh is requested from this thread, while the result list itself reaches
		// the view through the UI handler.
		if (AccelerateContentView.getAdapter(view) != null) {
			AccelerateContentView.getAdapter(view).postRefresh();
		}
		// Posting runs loadFinished on the handler's thread, and this task does not touch infoMap
		// after handing it over.
		AccelerateContentView.getUiHandler(view).post(new AccelerateResultPostTask(this, infoMap));
	}
}
