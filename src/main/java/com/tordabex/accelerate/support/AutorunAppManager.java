package com.tordabex.accelerate.support;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import com.qq.aurora.AuroraClient;
import com.qq.aurora.AuroraResponse;
import com.tordabex.accelerate.CommandHandleService;
import com.tordabex.accelerate.callback.GetInstalledPackageInfoCallback;
import com.tordabex.accelerate.db.AutorunAppTable;
import com.tordabex.accelerate.models.MAComponentInfo;
import com.tordabex.accelerate.models.MAPackageInfo;
import com.tencent.assistant.localres.ApkResourceManager;
import com.tencent.assistant.plugin.PluginProxyManager;
import com.tencent.assistant.protocol.jce.AutoStartAppInfo;
import com.tencent.assistant.protocol.jce.AutoStartCfg;
import com.tencent.assistant.utils.TemporaryThreadManager;
import com.tencent.assistant.utils.XLog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.AutorunApkResCallback;
import unnamed.AutorunAppLoadTask;

/**
 * The apps that start themselves at boot (third-party packages with a receiver of the boot
 * broadcast), with the user's choice per app kept in AutorunAppTable. Switching an app off
 * disables its boot receivers through the root shell when there is one; without root the choice
 * is still stored, and DockDeepAccelerationService ends those apps after the screen goes off.
 */
public class AutorunAppManager {

	private static final String TAG = "AutorunAppManager";

	/** startupType of an app that has a receiver of the boot broadcast. */
	public static final int STARTUP_TYPE_BOOT = 1;

	/** suggestType of the apps the host's autostart config marks with type 1. */
	private static final int SUGGEST_TYPE_KEEP = 1;

	private static final int ROOT_COMMAND_TIMEOUT = 10000;

	private static AutorunAppManager instance;

	private final Map<String, MAPackageInfo> packageInfoMap = new ConcurrentHashMap<String, MAPackageInfo>();

	private final List<WeakReference<GetInstalledPackageInfoCallback>> listeners = new CopyOnWriteArrayList<WeakReference<GetInstalledPackageInfoCallback>>();

	private volatile boolean loading = false;
	private volatile boolean needLoad = true;
	private volatile boolean dataChanged = false;
	private volatile boolean cancelled = false;

	private AutorunAppTable dbHelper;

	/** Kept here because ApkResourceManager holds its callbacks weakly. */
	private final AutorunApkResCallback apkResCallback = new AutorunApkResCallback(this);
	private boolean apkCallbackRegistered = false;

	private AutorunAppManager() {
	}

	public static synchronized AutorunAppManager getInstance() {
		if (instance == null) {
			instance = new AutorunAppManager();
		}
		return instance;
	}

	// Accessors used by the load and package-change tasks
	public static boolean isLoading(AutorunAppManager manager) {
		return manager.loading;
	}

	public static void setLoading(AutorunAppManager manager, boolean loading) {
		manager.loading = loading;
	}

	public static void setNeedLoad(AutorunAppManager manager, boolean needLoad) {
		manager.needLoad = needLoad;
	}

	public static boolean isDataChanged(AutorunAppManager manager) {
		return manager.dataChanged;
	}

	public static Map<String, MAPackageInfo> getPackageInfoMap(AutorunAppManager manager) {
		return manager.packageInfoMap;
	}

	/**
	 * Null until a method taking a Context has run.
	 */
	public static AutorunAppTable getDbHelper(AutorunAppManager manager) {
		return manager.dbHelper;
	}

	/**
	 * Marks a load as running. An empty cache is first filled from the table, so the choices stored
	 * earlier are known to the scan.
	 */
	public static void prepareLoad(AutorunAppManager manager) {
		manager.loading = true;
		manager.dataChanged = false;
		if (manager.packageInfoMap.isEmpty() && manager.dbHelper != null) {
			ArrayList stored = manager.dbHelper.getAllAppInfos();
			for (Object o : stored) {
				MAPackageInfo info = (MAPackageInfo) o;
				manager.packageInfoMap.put(info.packageName, info);
			}
		}
	}

	/**
	 * Scans the installed third-party packages and returns the autorun ones by package name. An
	 * app already in cached keeps its stored state. Any app added, removed or updated since sets
	 * the data-changed flag.
	 */
	public static Map<String, MAPackageInfo> loadAutorunPackages(AutorunAppManager manager, Context context,
			Map<String, MAPackageInfo> cached) {
		Map<String, MAPackageInfo> result = new HashMap<String, MAPackageInfo>();
		PackageManager pm = context.getPackageManager();
		AutoStartCfg cfg = readAutoStartConfig();
		ProcessesInfoGetter getter = ProcessesInfoGetter.getInstance(context);
		List<PackageInfo> packages = pm.getInstalledPackages(0);
		for (PackageInfo pi : packages) {
			if (pi.applicationInfo == null || !getter.isThirdPartyApp(pi)) {
				continue;
			}
			MAPackageInfo info = manager.buildPackageInfo(pm, pi, cfg);
			if (info.startupType == 0) {
				continue;
			}
			MAPackageInfo old = cached.get(info.packageName);
			if (old == null) {
				manager.dataChanged = true;
			} else {
				info.enabled = old.enabled;
				if (old.versionCode != info.versionCode) {
					manager.dataChanged = true;
				}
			}
			result.put(info.packageName, info);
		}
		for (String packageName : cached.keySet()) {
			if (!result.containsKey(packageName)) {
				manager.dataChanged = true;
			}
		}
		return result;
	}

	/**
	 * Hands the list to every listener. A load that failed with nothing cached is reported as a
	 * failure instead.
	 */
	public static void refreshPackageList(AutorunAppManager manager, ArrayList list) {
		boolean failed = manager.needLoad && list.isEmpty();
		for (WeakReference<GetInstalledPackageInfoCallback> ref : manager.listeners) {
			GetInstalledPackageInfoCallback listener = ref.get();
			if (listener == null) {
				manager.listeners.remove(ref);
			} else if (failed) {
				listener.onLoadFailed();
			} else {
				listener.onPackagesLoaded(list);
			}
		}
	}

	/**
	 * Called after the cache changed; the listeners get the whole list again.
	 */
	public static void onPackageInfoChanged(AutorunAppManager manager) {
		refreshPackageList(manager, new ArrayList(manager.packageInfoMap.values()));
	}

	public void registerListener(GetInstalledPackageInfoCallback listener) {
		listeners.add(new WeakReference<GetInstalledPackageInfoCallback>(listener));
	}

	public void setCancelled(Boolean cancelled) {
		this.cancelled = cancelled.booleanValue();
	}

	/**
	 * Answers through the listeners. The first request, and any after a failed load, scans the
	 * installed packages on a worker thread; later ones get the cached list. A request during a
	 * load is answered by that load.
	 */
	public void requestAutorunApps(Context context) {
		ensureTable(context);
		registerApkCallback();
		if (loading) {
			return;
		}
		if (needLoad) {
			loading = true;
			TemporaryThreadManager.getInstance().execute(new AutorunAppLoadTask(this, context));
		} else {
			onPackageInfoChanged(this);
		}
	}

	/**
	 * Package changes reach the cache through AutorunApkResCallback. The registration runs on a
	 * worker thread, as ApkResourceManager may load its list when a callback is added.
	 */
	private synchronized void registerApkCallback() {
		if (apkCallbackRegistered) {
			return;
		}
		apkCallbackRegistered = true;
		TemporaryThreadManager.getInstance().execute(new RegisterApkCallbackTask(this));
	}

	private static class RegisterApkCallbackTask implements Runnable {
		final AutorunAppManager manager;

		RegisterApkCallbackTask(AutorunAppManager manager) {
			this.manager = manager;
		}

		@Override
		public void run() {
			ApkResourceManager.getInstance().addCallback(manager.apkResCallback);
		}
	}

	private synchronized void ensureTable(Context context) {
		if (dbHelper == null) {
			dbHelper = new AutorunAppTable(context);
		}
	}

	/**
	 * Returns null when the package is not installed. The state comes from the app's boot
	 * receivers, or from the cache when the app is already known there.
	 */
	public MAPackageInfo getPackageInfo(Context context, String packageName) {
		ensureTable(context);
		PackageManager pm = context.getPackageManager();
		PackageInfo pi;
		try {
			pi = pm.getPackageInfo(packageName, 0);
		} catch (PackageManager.NameNotFoundException e) {
			XLog.debug(TAG, "getPackageInfo: not installed " + packageName);
			return null;
		}
		MAPackageInfo info = buildPackageInfo(pm, pi, readAutoStartConfig());
		MAPackageInfo cached = packageInfoMap.get(packageName);
		if (cached != null) {
			info.enabled = cached.enabled;
		}
		return info;
	}

	private MAPackageInfo buildPackageInfo(PackageManager pm, PackageInfo pi, AutoStartCfg cfg) {
		MAPackageInfo info = new MAPackageInfo(pi);
		if (pi.applicationInfo != null) {
			info.appName = pi.applicationInfo.loadLabel(pm).toString();
			info.icon = pi.applicationInfo.loadIcon(pm);
		}
		if (info.appName == null) {
			info.appName = pi.packageName;
		}
		// AutorunAppTable binds the words as a string, which may not be null.
		info.suggestWords = "";
		Intent boot = new Intent(Intent.ACTION_BOOT_COMPLETED);
		boot.setPackage(pi.packageName);
		List<ResolveInfo> receivers = pm.queryBroadcastReceivers(boot, PackageManager.GET_DISABLED_COMPONENTS);
		boolean anyEnabled = false;
		if (receivers != null) {
			for (ResolveInfo ri : receivers) {
				ComponentName component = new ComponentName(pi.packageName, ri.activityInfo.name);
				boolean enabled = pm.getComponentEnabledSetting(component) != PackageManager.COMPONENT_ENABLED_STATE_DISABLED;
				info.componentInfos.add(new MAComponentInfo(ri.activityInfo.name, enabled));
				anyEnabled = anyEnabled || enabled;
			}
		}
		if (!info.componentInfos.isEmpty()) {
			info.startupType = STARTUP_TYPE_BOOT;
			info.enabled = anyEnabled;
		}
		applySuggestion(info, cfg);
		return info;
	}

	/**
	 * Apps the host config lists as type 1 are not suggested for disabling; type 2 apps keep the
	 * default suggestion. Both take the config's words.
	 */
	private static void applySuggestion(MAPackageInfo info, AutoStartCfg cfg) {
		if (cfg == null) {
			return;
		}
		AutoStartAppInfo app = findApp(cfg.type1Apps, info.packageName);
		if (app != null) {
			info.suggestType = SUGGEST_TYPE_KEEP;
			info.suggestWords = app.suggestWords;
			return;
		}
		app = findApp(cfg.type2Apps, info.packageName);
		if (app != null) {
			info.suggestWords = app.suggestWords;
		}
	}

	private static AutoStartAppInfo findApp(List<AutoStartAppInfo> apps, String packageName) {
		if (apps != null) {
			for (AutoStartAppInfo app : apps) {
				if (packageName.equals(app.packageName)) {
					return app;
				}
			}
		}
		return null;
	}

	/**
	 * The config lives in the host's database; when it cannot be read, no suggestion is applied.
	 */
	private static AutoStartCfg readAutoStartConfig() {
		try {
			return PluginProxyManager.getAutoStartConfig();
		} catch (Exception e) {
			XLog.debug(TAG, "autostart config unreadable: " + e);
			return null;
		}
	}

	/**
	 * Unlike the rooted status the host keeps, this asks whether a root channel is open right now.
	 */
	public boolean isRootReallyAvailable() {
		return AuroraClient.rootReady || AuroraClient.usbReady;
	}

	/**
	 * Shows the new state on info at once and leaves the work to CommandHandleService.
	 */
	public void switchAutorunState(Context context, MAPackageInfo info, boolean enabled) {
		info.enabled = enabled;
		Intent intent = new Intent(context, CommandHandleService.class);
		intent.putExtra("package", info.packageName);
		intent.putExtra("tostate", enabled);
		context.startService(intent);
	}

	/**
	 * Stores the state for the app and tells the listeners. The boot receivers are switched too
	 * when root is available; returns whether they were. A null info changes nothing.
	 */
	public boolean setAutorunState(Context context, MAPackageInfo info, boolean enabled) {
		if (info == null) {
			return false;
		}
		ensureTable(context);
		boolean applied = isRootReallyAvailable() && applyComponentState(info, enabled);
		info.enabled = enabled;
		if (applied) {
			for (Object o : info.componentInfos) {
				((MAComponentInfo) o).enabled = enabled;
			}
		}
		packageInfoMap.put(info.packageName, info);
		if (!dbHelper.updateAppInfo(info)) {
			dbHelper.insertAppInfo(info);
		}
		XLog.debug(TAG, "setAutorunState " + info.packageName + " -> " + enabled + " applied = " + applied);
		onPackageInfoChanged(this);
		return applied;
	}

	private boolean applyComponentState(MAPackageInfo info, boolean enabled) {
		boolean allDone = !info.componentInfos.isEmpty();
		for (Object o : info.componentInfos) {
			MAComponentInfo component = (MAComponentInfo) o;
			String command = (enabled ? "pm enable '" : "pm disable '") + info.packageName + "/" + component.className + "'";
			if (!runRootCommand(command, info.packageName + "/" + component.className)) {
				allDone = false;
			}
		}
		return allDone;
	}

	/**
	 * Only plain package and class names may reach the shell. A command counts as done when it
	 * answered at all.
	 */
	private boolean runRootCommand(String command, String target) {
		if (target == null || !target.matches("[A-Za-z0-9._$/]+")) {
			return false;
		}
		AuroraClient client = new AuroraClient();
		AuroraResponse response = client.sendCommandDirect(command, ROOT_COMMAND_TIMEOUT);
		client.close();
		return response != null && response.data != null;
	}

	/**
	 * Stored choices (the cache, else the table) of the apps the user kept from starting.
	 */
	public ArrayList<MAPackageInfo> getDisabledPackages(Context context) {
		ensureTable(context);
		Collection source = packageInfoMap.isEmpty() ? dbHelper.getAllAppInfos() : packageInfoMap.values();
		ArrayList<MAPackageInfo> result = new ArrayList<MAPackageInfo>();
		for (Object o : source) {
			MAPackageInfo info = (MAPackageInfo) o;
			if (!info.enabled) {
				result.add(info);
			}
		}
		return result;
	}

	/**
	 * Running here means in use: a process of the package is in the foreground or visible.
	 */
	public static boolean isPackageRunning(String packageName, Context context) {
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
		if (processes != null) {
			for (ActivityManager.RunningAppProcessInfo process : processes) {
				if (process.importance > ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE
						|| process.pkgList == null) {
					continue;
				}
				for (String pkg : process.pkgList) {
					if (packageName.equals(pkg)) {
						return true;
					}
				}
			}
		}
		return false;
	}

	/**
	 * Ends the app's background processes. With forceStop and root, the app is force-stopped
	 * instead; with disableAutorun it is also kept from starting again. Nothing runs after
	 * setCancelled(true). Returns whether the app was ended.
	 */
	public boolean runDeepAcceleration(Context context, MAPackageInfo info, boolean forceStop, boolean disableAutorun) {
		if (info == null || cancelled) {
			return false;
		}
		boolean done = false;
		if (forceStop && isRootReallyAvailable()) {
			done = runRootCommand("am force-stop " + info.packageName, info.packageName);
		}
		if (!done) {
			ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
			am.killBackgroundProcesses(info.packageName);
			done = true;
		}
		if (disableAutorun && info.enabled) {
			setAutorunState(context, info, false);
		}
		return done;
	}
}
