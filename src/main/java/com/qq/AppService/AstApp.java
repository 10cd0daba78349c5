/*
 * Sets up the application process-wide and splits startup by process name. The main process, whose
 * name equals the package name, queues init tasks on InitManager, wires the EventDispatcher to the
 * EventController, then checks the stored version code. A changed version is recorded on a worker
 * thread; otherwise statistics start at once. The ":ST" process only wires events, starts crash
 * reporting and registers a query receiver. Static fields hold state shared through static
 * accessors, such as the current activity, the foreground flag and the root-check flag. exitApp
 * broadcasts an exit action, flushes managers and schedules the process-kill task 500 ms later.
 */
package com.qq.AppService;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;

import com.qq.st.StatisticManager;
import com.qq.util.ProcessUtils;
import com.tencent.assistant.Global;
import com.tencent.assistant.Settings;
import com.tencent.assistant.activity.BaseActivity;
import com.tencent.assistant.event.EventController;
import com.tencent.assistant.event.EventDispatcher;
import com.tencent.assistant.manager.DownloadProxy;
import com.tencent.assistant.manager.SystemEventManager;
import com.tencent.assistant.manager.notification.StatusBarManager;
import com.tencent.assistant.module.init.InitManager;
import com.tencent.assistant.module.init.SelfUninstallTask;
import com.tencent.assistant.module.init.WiseDownloadInitTask;
import com.tencent.assistant.module.init.task.NotificationTask;
import com.tencent.assistant.module.init.task.SystemEventManagerTask;
import com.tencent.assistant.module.timer.job.STReportTimerJob;
import com.tencent.assistant.sdk.SDKBroadcaster;
import com.tencent.assistant.sdk.SDKIPCBroadcaster;
import com.tencent.assistant.st.AbstractCrashSTManager;
import com.tencent.assistant.st.CrashReportSTManager;
import com.tencent.assistant.st.STManager;
import com.tencent.assistant.utils.SimplyContainer;
import com.tencent.assistant.utils.TemporaryThreadManager;
import com.tencent.beacon.event.UserAction;

import unnamed.AppBroadcastReceiver;
import unnamed.AppInitTask;
import unnamed.AppServiceConnection;
import unnamed.ProcessKillTask;
import unnamed.VersionRecordTask;

/**
 * 应用程序主类
 */
public class AstApp extends Application{


	/**
	 * Set to true only inside initStatistics, so it marks that statistics setup has run in this
	 * process.
	 */
	public static boolean startupDone = false;
	/**
	 * Set by the first constructed instance and assigned again in onCreate; getInstance and
	 * getInstanceBlocking read it without locking.
	 */
	private static volatile AstApp instance = null;
	/**
	 * Written only by setForegroundState, which compares the old and new values before writing.
	 */
	private static volatile boolean foreground = false;
	private static volatile BaseActivity currentActivity = null;
	private static Activity topActivity = null;

	private static volatile boolean rootChecked = false;

	// indicate the foreground state changed
	public static volatile boolean stateChanged = false;

	public static volatile boolean ready = false;
	public static boolean debugEnabled = false;
	public static volatile boolean mainReady = false;

	private EventDispatcher eventDispatcher;
	private EventController eventController;

	/**
	 * 0 after initModules in the main process, 1 after initStProcess in the ":ST" process, and
	 * still -1 in any other process.
	 */
	private int startMode = -1;

	/**
	 * Created once when the class loads and handed out by getExitTask.
	 */
	private static Runnable exitTask = new AppInitTask();

	/**
	 * Keeps only the first instance here; onCreate later assigns unconditionally.
	 */
	public AstApp() {
		if (instance == null)
			instance = this;
	}

	/**
	 * True only when both mainReady and debugEnabled are set; this class writes neither of them.
	 */
	public static boolean isReady() {
		return mainReady && debugEnabled;
	}


	long startTime = 0;


	/**
	 * Its cache is cleared in exitApp before the process-kill task is scheduled.
	 */
	private SimplyContainer container = new SimplyContainer();

	/**
	 * Lets initModules send the first-start broadcast only once per instance, even if initModules
	 * runs again.
	 */
	private boolean firstStart = true;

	// update state
	private volatile boolean needsUpdate = false;

	private volatile Bundle bundle = new Bundle();

	public Bundle getBundle() {
		return bundle;
	}

	/**
	 * Can return null before an instance exists; getInstanceBlocking waits briefly instead.
	 */
	public static AstApp getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();

		// Reassigns even when the constructor already set instance, so the running Application
		// object is the one returned afterwards.
		instance = this;

		UserAction.initUserAction(this);
		String packageName = getPackageName();
		// The fast lookup can return null or an unexpected name; when the name is null or doesn't
		// start with the package name, a second lookup through this Context is tried.
		String processName = ProcessUtils.getProcessName(android.os.Process.myPid());
		if (processName == null || !processName.startsWith(packageName)) {
			processName = ProcessUtils.queryProcessName(this, android.os.Process.myPid());
		}


		// With package "a.b", process "a.b" runs the full init and "a.b:ST" takes the lighter
		// branch; any other name, or a null one, runs no extra init.
		if (processName != null && packageName != null && processName.equals(packageName)) {
			initModules();
			// Errors from the version check are printed and swallowed so they can't abort
			// application creation.
			try {
				checkVersionCode();
			} catch (Throwable e) {
				e.printStackTrace();
			}
		} else if (processName != null && packageName != null && processName.equals(packageName + ":ST")) {
			initStProcess();
		}
	}

	/**
	 * Sets startMode to 1 and wires the dispatcher to the controller as initModules does, but runs
	 * no init tasks and no statistics.
	 */
	private void initStProcess() {
		startMode = 1;
		eventDispatcher = EventDispatcher.getInstance(null);
		eventController = EventController.getInstance();
		eventDispatcher.setListener(eventController);

		initCrashReport();

		registerQueryReceiver();
	}

	private void initCrashReport() {
		CrashReportSTManager.initCrashReport();
	}

	private BroadcastReceiver queryReceiver = new AppBroadcastReceiver(this);

	/**
	 * The receiver comes from the field above, built with this instance; registration failures are
	 * printed and ignored.
	 */
	private void registerQueryReceiver() {
		try{
			IntentFilter filter = new IntentFilter();
			filter.addAction("com.tencent.android.qqdownloader.action.QUERY_CONNECT_STATE");
			registerReceiver(queryReceiver, filter);
		} catch (Throwable ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * The stored code defaults to 0. For example, stored 0 and current 5 set needsUpdate and hand
	 * both numbers to VersionRecordTask on a worker thread. Equal codes with a non-null channel id
	 * start statistics on this thread.
	 */
	private void checkVersionCode() {
		int versionCode_ = Settings.getInstance().getInt("bao_current_version_code", 0);
		int versionCode = Global.getVersionCode();
		String channelId = Global.getPidAlt();
		if ((versionCode != versionCode_) || (channelId == null)) {
			needsUpdate = true;
			TemporaryThreadManager.getInstance().execute( new VersionRecordTask(this, versionCode_, versionCode));
		} else {
			needsUpdate = false;
			initStatistics();
		}

	}

	private ServiceConnection statisticConnection = new AppServiceConnection(this);

	/**
	 * Sets the user and channel IDs, then uploads at once at most once per interval by comparing
	 * the stored last_startup time with now. For example, last 1000 and now 86401000 differ by
	 * 86400000, which meets the interval, so the upload runs. Scheduling, binding and the timer
	 * upload run on every call.
	 */
	private void initStatistics() {

		UserAction.setUserID(Global.getPidForUse());
		UserAction.setChannelID(Global.getChannelId());
		startupDone = true;

		SharedPreferences sp = this.getSharedPreferences("time_interval",
				Context.MODE_PRIVATE);
		long lastTime = sp.getLong("last_startup", 0);
		long currentTime = System.currentTimeMillis();
		// 3600 * 24 * 1000 = 86,400,000 ms, one day, which fits in an int.
		int intervalTime = 3600 * 24 * 1000;
		if ((currentTime - lastTime) >= intervalTime) {
			SharedPreferences.Editor editor = sp.edit();
			editor.putLong("last_startup", currentTime);
			// commit writes synchronously, so the new timestamp is stored before the upload
			// starts.
			editor.commit();

			StatisticManager.uploadNow();
		}

		StatisticManager.scheduleDelayedTask();

		// Bind Statistic Service
		Intent i = new Intent("com.tencent.qqappmarket.hd.STATISTIC_SERVICE");
		// setPackage limits resolution to this app's own package; BIND_AUTO_CREATE creates the
		// service if it isn't running.
		i.setPackage(getPackageName());
		bindService(i, statisticConnection, BIND_AUTO_CREATE);

		STReportTimerJob.getInstance().uploadStatistics();

	}

	/**
	 * These static bridges give code outside this class access to the private deferredInit and
	 * initStatistics.
	 */
	public static void runDeferredInit(AstApp astApp) {
		astApp.deferredInit();
	}

	public static void startStatistics(AstApp astApp) {
		astApp.initStatistics();
	}

	private void deferredInit() {
	}

	/**
	 * The exit broadcast is sent first, then downloads, notifications, statistics and the cache
	 * are handled, and only then is the kill task scheduled.
	 */
	public void exitApp() {
		Intent explicitIntent = new Intent(
				"com.tencent.android.qqdownloader.action.EXIT_APP");
		explicitIntent.addCategory(Intent.CATEGORY_DEFAULT);
		sendBroadcast(explicitIntent);

		DownloadProxy.getInstance().restartAllTasks();
		StatusBarManager.getInstance().cancelAll();
		STManager.getInstance().flushAll();
		container.clearCache();
		scheduleExit();
	}

	/**
	 * new Handler() uses the calling thread's Looper, so exitApp must run on a thread that has
	 * one, such as the main thread.
	 */
	private void scheduleExit() {
		Handler handler = new Handler();
		handler.postDelayed(new ProcessKillTask(this), 500);
	}

	/**
	 * Called when the overall system is running low on memory
	 */
	@Override
	public void onLowMemory() {
		super.onLowMemory();
		SystemEventManager.getInstance().trimMemory();
	}

	/**
	 * Queues four init tasks in order and starts InitManager's thread, then sets up crash
	 * reporting, the timer job and both SDK broadcasters on the calling thread.
	 */
	public void initModules() {
		startMode = 0;
		eventDispatcher = EventDispatcher.getInstance(null);
		eventController = EventController.getInstance();
		eventDispatcher.setListener(eventController);

		SystemEventManagerTask systemEventManagerTask = new SystemEventManagerTask();
		NotificationTask notificationTask = new NotificationTask();
		SelfUninstallTask selfUninstallTask = new SelfUninstallTask();

		InitManager.getInstance().addTask(systemEventManagerTask);
		InitManager.getInstance().addTask(notificationTask);
		InitManager.getInstance().addTask(selfUninstallTask);
		InitManager.getInstance().addTask(new WiseDownloadInitTask());
		InitManager.getInstance().startInitThread();

		// The extra exception handler is installed only in dev status.
		if (Global.isDevStatus())
			new AbstractCrashSTManager().installExceptionHandler();

		initCrashReport();
		STReportTimerJob.getInstance().runAndReschedule();

		SDKBroadcaster.getInstance().init();

		SDKIPCBroadcaster.getInstance().init();

		if (firstStart) {
			firstStart = false;
			Intent intent = new Intent("com.tencent.assistant.ipc.firststart.action");
			// onCreate assigns instance before this runs, so getInstanceBlocking returns without
			// sleeping on that path.
			AstApp.getInstanceBlocking().sendBroadcast(intent);
		}
	}

	/**
	 * Waits at most about 1030 ms: 30 ms if instance is null, then 1000 ms more if it is still
	 * null. It can still return null, and an interrupt only prints the trace.
	 */
	public static AstApp getInstanceBlocking() {
		if (instance == null) {
			try {
				Thread.sleep(0x1e);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		if (instance == null) {
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		return instance;
	}


	public EventDispatcher getEventDispatcher() {
		return eventDispatcher;
	}


	public EventController getEventController() {
		return eventController;
	}

	public boolean getForeground() {
		return foreground;
	}

	/**
	 * stateChanged records whether the new value differs. Only a real change updates foreground
	 * and posts message 1033 (to background) or 1034 (to foreground) after delay ms.
	 * eventDispatcher must already be set by initModules or initStProcess.
	 */
	public void setForegroundState(boolean foreground_, int delay) {
		if (foreground != foreground_) {
			stateChanged = true;
		} else {
			stateChanged = false;
		}
		if (foreground && !foreground_) {
			foreground = foreground_;
			// to background
			eventDispatcher.sendMessageDelayed(eventDispatcher.obtainMessage(1033), delay);
		} else if (!foreground && foreground_) {
			foreground = foreground_;
			// to foreground
			eventDispatcher.sendMessageDelayed(eventDispatcher.obtainMessage(1034), delay);
		}
	}

	public static BaseActivity getCurrentActivity() {
		return AstApp.currentActivity;
	}

	public static void setCurrentActivity(BaseActivity currentActivity) {
		AstApp.currentActivity = currentActivity;
	}

	public static Activity getTopActivity() {
		return topActivity;
	}


	public static Runnable getExitTask() {
		return exitTask;
	}

	public static boolean isRootChecked() {
		return rootChecked;
	}

	/**
	 * Returns the value it was given so it can be used inline.
	 */
	public static boolean setRootChecked(boolean checked) {
		rootChecked = checked;
		return checked;
	}

	public static void setupReceivers() {
		disableReceivers();
	}

	private static void disableReceivers() {
		// Runs once: the setting is written after both components are handled, so later calls skip
		// the PackageManager work.
		if (!Settings.getInstance().isOldReceiverDisabled()) {
			Context context = AstApp.getInstanceBlocking();
			PackageManager pm = context.getPackageManager();

			setReceiverEnabled(pm, "com.tencent.android.receive.PackageManagerReceiver");
			setReceiverEnabled(pm, "com.tencent.android.receive.NotificationReceiver");
			Settings.getInstance().setOldReceiverDisabled(true);
		}
	}

	/**
	 * Sets the named receiver in this package to the disabled state without killing the app. Any
	 * exception is swallowed, so one failure doesn't stop the next call.
	 */
	private static void setReceiverEnabled(PackageManager packageManager,
										   String clazzName) {
		try {
			ComponentName receiver = new ComponentName(
					AstApp.getInstanceBlocking().getPackageName(), clazzName);
			packageManager.setComponentEnabledSetting(receiver,
					PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
					PackageManager.DONT_KILL_APP);

		} catch (Exception e) {
		}
	}

	/**
	 * True when onCreate found a changed version code or a null channel id.
	 */
	public boolean isNeedsUpdate() {
		return needsUpdate;
	}
}
