/*
 * A process-wide singleton that drives the download and install of one app, held in currentApp,
 * through DownloadProxy tasks and AppDownloadMiddleResolver actions. prepareRootDownload seeds
 * currentApp from a package name and decides whether to go on. startDownload then picks the
 * resolver action from the task state computed by AppRelateedInfoProcesser. startTracking records
 * a key, requests app details with engineListener as the callback, and subscribes to UI events
 * 1006 and 1011. handleUIEvent calls finishListener when the task for the event's package matches
 * that key. The static helpers read or set private fields on a given instance.
 */
package com.tencent.qqappmarket.hd.manager;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.qq.AppService.AstApp;
import com.tencent.assistant.AppConst;
import com.tencent.assistant.download.AppDownloadMiddleResolver;
import com.tencent.assistant.download.DownloadInfo;
import com.tencent.assistant.event.listener.UIEventListener;
import com.tencent.assistant.manager.DownloadProxy;
import com.tencent.assistant.model.SimpleAppModel;
import com.tencent.assistant.model.StatInfo;
import com.tencent.assistant.utils.DeviceUtils;
import com.tencent.assistant.utils.RootUtils;
import com.tencent.assistant.utils.ToastUtil;
import com.tencent.qqappmarket.hd.R;
import com.tencent.qqappmarket.hd.module.AppDetailEngine;
import com.tencent.qqappmarket.hd.module.AppRelateedInfoProcesser;

import java.util.List;

import unnamed.AppDetailLoadCallback;

public class DownloadManagerForRootTool implements UIEventListener {

	private static DownloadManagerForRootTool instance = null;
	private String downloadKey = "";
	/**
	 * Volatile and null until prepareRootDownload or setCurrentApp assigns it. startDownload
	 * returns early while it is null, and getAppState reports ILLEGAL in that case.
	 */
	private volatile SimpleAppModel currentApp = null;
	/**
	 * 0 until startTracking copies in the engine's request sequence number.
	 */
	private volatile int engineStatus = 0;

	private AppDetailEngine detailEngine = new AppDetailEngine();
	/**
	 * Built with this instance, so the callback keeps a reference to the manager that created it.
	 */
	private AppDetailLoadCallback engineListener = new AppDetailLoadCallback(this, null);

	public DownloadManagerForRootTool.DownloadFinish finishListener;

	public static int getEngineStatus(DownloadManagerForRootTool tool) {
		return tool.engineStatus;
	}

	public static SimpleAppModel setCurrentApp(DownloadManagerForRootTool tool, SimpleAppModel app) {
		tool.currentApp = app;
		return app;
	}

	public static String getDownloadKey(DownloadManagerForRootTool tool) {
		return tool.downloadKey;
	}
	
	/**
	 * The lock makes concurrent first calls share one instance.
	 */
	public static synchronized DownloadManagerForRootTool getInstance() {
		if (instance == null) {
			instance = new DownloadManagerForRootTool();
		}
		return instance;
	}

	/**
	 * The callback is added before the request is sent. engineStatus is read after
	 * requestAppDetail, so it holds the sequence number of this request.
	 */
	public void startTracking(String key) {
		downloadKey = key;
		detailEngine.addCallback(engineListener);
		detailEngine.requestAppDetail(key);
		engineStatus = detailEngine.requestSeq;

		AstApp.getInstanceBlocking().getEventController().addUIListener(1006, this);
		AstApp.getInstanceBlocking().getEventController().addUIListener(1011, this);
	}

	/**
	 * Returns true only when the root flags are 0 or below and a network is reported. For example,
	 * with flags 0 and a network type of 1 it returns true; with network type -1 it shows the
	 * no-network message and returns false; with flags above 0 it returns false with no message.
	 */
	public boolean prepareRootDownload(String pkgName) {
        boolean willProceed = false;

        // The package check runs only on the first call. Once currentApp is set, later calls skip
        // it and go straight to the root and network checks.
        if(TextUtils.isEmpty(pkgName) == false && currentApp == null) {
            currentApp = new SimpleAppModel();
            currentApp.packageName = pkgName;

            //check the download status
            AppConst.AppState state = getAppState();
            // willProceed is still false here, so an app that is already downloaded or installed
            // stops the flow.
            if (state == AppConst.AppState.DOWNLOADED || state == AppConst.AppState.INSTALLED) {
                return willProceed;
            }
        }

        //check network availability and rootflag
        if (RootUtils.getRootFlags(false) <= 0) {
            if (DeviceUtils.getNetworkType3(AstApp.getInstanceBlocking()) == -1) {
                ToastUtil.showToast(AstApp.getInstanceBlocking().getResources().getString(R.string.error_page_no_network_title));
            } else
                willProceed = true;
        }
        return willProceed;
	}

	public void startDownload() {
        if(currentApp == null)
            return;
		// Reuses the existing task for the model if there is one. Otherwise it builds a new one
		// from currentApp with the two fixed tag strings.
		DownloadInfo info = DownloadProxy.getInstance().getTaskForModel(currentApp);

        StatInfo statInfo = new StatInfo(currentApp.ranking, 0, 0L, null, 0L);
        String st = "_1_13";
        String slotId = "_2_50";

		if (info == null) {
			info = DownloadInfo.createFromModel(currentApp, statInfo, st, slotId, null, null, null, st, slotId, null, null);
		}

		AppConst.AppState appState = AppRelateedInfoProcesser.getStateFromDownloadInfo(info);
		// Install is used for DOWNLOAD, UPDATE, DOWNLOADED, ILLEGAL and FAIL. resumeTask by
		// appName is used for DOWNLOADING and QUEUING, and startInstall for PAUSED. Three states
		// only show a toast, and INSTALLED and any other state do nothing.
		switch (appState) {
		case DOWNLOAD: {
			AppDownloadMiddleResolver.install(info);
			break;
		}
		case UPDATE: {
			AppDownloadMiddleResolver.install(info);
			break;
		}
		case DOWNLOADING: {
			AppDownloadMiddleResolver.resumeTask(info.appName);
			break;
		}
		case QUEUING: {
			AppDownloadMiddleResolver.resumeTask(info.appName);
			break;
		}
		case PAUSED: {
			AppDownloadMiddleResolver.startInstall(info);
			break;
		}
		case INSTALLED: {

			break;
		}
		case DOWNLOADED: {
			AppDownloadMiddleResolver.install(info);
			break;
		}
		case ILLEGAL: {
			AppDownloadMiddleResolver.install(info);
			break;
		}
		case FAIL: {
			AppDownloadMiddleResolver.install(info);
			break;
		}
		case SDKUNSUPORT: {
			Toast.makeText(AstApp.getInstanceBlocking(), R.string.app_sdk_unsupported, Toast.LENGTH_SHORT).show();
			break;
		}
		case INSTALLING: {
			Toast.makeText(AstApp.getInstanceBlocking(), R.string.app_installing_toast, Toast.LENGTH_SHORT).show();
			break;
		}
		case UNINSTALLING: {
			Toast.makeText(AstApp.getInstanceBlocking(), R.string.app_uninstalling_toast, Toast.LENGTH_SHORT)
					.show();
			break;
		}
		default:
			break;
		}
	}

	/**
	 * currentApp must already be set, because its ranking is read to build the StatInfo before
	 * anything else.
	 */
	public void cancelDownload() {

		DownloadInfo info = DownloadProxy.getInstance().getTaskForModel(currentApp);

        StatInfo statInfo = new StatInfo(currentApp.ranking, 0, 0L, null, 0L);

		if (info == null) {
			info = DownloadInfo.createFromModel(currentApp, statInfo, null, null, null, null, null, null, null, null, null);
		}

		AppDownloadMiddleResolver.notifyInstalled(info);
	}

	/**
	 * The order matters. An installed copy of one fixed package returns INSTALLED even when
	 * currentApp is null. Only after that does a null currentApp give ILLEGAL. Otherwise the state
	 * comes from the first task for the package, or from a task built on the spot.
	 */
	public AppConst.AppState getAppState() {

		PackageInfo packageInfo = null;
        PackageManager pm = AstApp.getInstanceBlocking().getPackageManager();
        try {
			// A NameNotFoundException leaves packageInfo null and is only logged, so the lookup
			// falls through to the task-based checks.
			packageInfo = pm.getPackageInfo("com.kingroot.RushRoot", 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		if (packageInfo != null) {
			return AppConst.AppState.INSTALLED;
		}

        if(currentApp == null)
            return AppConst.AppState.ILLEGAL;

        List downloadInfos = DownloadProxy.getInstance().getApkTasksByPackage(currentApp.packageName);

        DownloadInfo info = null;
        // When several tasks exist for the package, only the first one in the list decides the
        // state.
        if(downloadInfos != null && downloadInfos.size() > 0)
            info = (DownloadInfo) downloadInfos.get(0);

        StatInfo statInfo = new StatInfo(currentApp.ranking, 0, 0L, null, 0L);

		if (info == null) {
			info = DownloadInfo.createFromModel(currentApp, statInfo, null, null, null, null, null, null, null, null, null);
		}

		return AppRelateedInfoProcesser.getStateFromDownloadInfo(info);
	}

	public SimpleAppModel getCurrentApp()
	{
		return currentApp;
	}

	@Override
	public void handleUIEvent(Message msg) {
		switch (msg.what) {

		case 1006:
		// Both event codes are handled the same way. A non-String obj leaves pkgName empty.
		// finishListener fires only if a task is found, its packageName equals downloadKey, and a
		// listener is set.
		case 1011: {
			String pkgName = "";

			if (msg.obj instanceof String) {
				pkgName = (String) msg.obj;
			}
			DownloadInfo info = DownloadProxy.getInstance().findTask(pkgName);
			if (info != null && downloadKey != null && downloadKey.equals(info.packageName) && finishListener != null) {
				finishListener.onFinish();
			}
			break;
		}
		default:
			break;
		}
	}

	public void setDownloadFinishListener(DownloadManagerForRootTool.DownloadFinish listener)
	{
		finishListener = listener;
	}

	public void clearDownloadFinishListener(DownloadManagerForRootTool.DownloadFinish listener)
	{
		finishListener = null;
	}
	


	/**
	 * Implemented by callers that want to hear, through handleUIEvent, that the tracked download
	 * finished.
	 */
	public interface DownloadFinish {

		public abstract void onFinish();

	}
}
