/*
 * Drives the panel shown before cleanup, which depends on a separate secure app. That app's state
 * (loading, not installed, needs upgrade, download task, download, load or scan failure) sets the
 * title, subtitle, retry link and download `ProgressButton`. `initState`, called at the end of
 * inflation, reads the state from `SpaceCleanupHelper`. It either maps a download task's app state
 * through `updateStateFromApp` or applies the state directly with `setSecureState`, which rewrites
 * the widgets. The static `invoke`/`get`/`set` helpers let the listener classes reach private
 * members and call back on clicks, retries, detail results and button state changes. The path
 * fields are passed as tags to `AppAction` and `StatisticManager`.
 */
package com.tencent.assistant.component;
import com.tencent.qqappmarket.hd.R;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qq.st.StatisticManager;
import com.tencent.assistant.AppConst;
import com.tencent.assistant.Global;
import com.tencent.assistant.ScreenAdapters.ItemConfig;
import com.tencent.assistant.ScreenAdapters.ScreenAdapterFactory;
import com.tencent.assistant.appmgrlocal.AppAction;
import com.tencent.assistant.category.RelayoutTool;
import com.tencent.assistant.component.AppUIStyle.IProgressButtonStateChangeListener;
import com.tencent.assistant.component.AppUIStyle.ProgressButton;
import com.tencent.assistant.download.DownloadInfo;
import com.tencent.assistant.model.SimpleAppModel;
import com.tencent.assistant.module.AppRelatedDataProcesser;
import com.tencent.assistant.net.NetworkUtil;
import com.tencent.assistant.spacecleanup.QQSecureState;
import com.tencent.assistant.spacecleanup.SpaceCleanupHelper;
import com.tencent.assistant.spacecleanup.SpaceCleanupViewListener;
import com.tencent.assistant.utils.ViewUtils;
import com.tencent.qqappmarket.hd.callback.AppDetailCallback;
import com.tencent.qqappmarket.hd.module.AppDetailEngine;
import com.tencent.qqappmarket.hd.module.AppRelateedInfoProcesser;

import unnamed.SCUPrepareActionListener;
import unnamed.SCUPrepareClickListener;
import unnamed.SCUPrepareDataCallback;
import unnamed.SCUPrepareStateListener;

public class SCUPrepareView extends RelativeLayout {

	public SimpleAppModel appModel = null;
	public QQSecureState secureState = QQSecureState.Loading;
	/**
	 * When true, `refreshState` shows `ScanFailed` in place of the helper's state, unless a
	 * download task is running; it changes only through `setShowScanFailed`.
	 */
	private boolean scanFailed;
	
	/**
	 * Cleared by `initState` and `openAppDetail`; outside listeners read and set it through
	 * `isPending`/`setPending`.
	 */
	private boolean pending = false;
	
	private SpaceCleanupViewListener viewListener;
	
	/**
	 * `openAppDetail` passes one of these two addresses through `Global.getServerUrl` into the
	 * model's `versionName`.
	 */
	private final String fullUrl = "http://download.example/s?aid=index&g_f=454";
	private final String lightUrl = "http://download.example/s?aid=index&g_f=453";
	
	public String path1;
	public String path2;
	public String path3;
	public String path4;
	public String curPath;
	
	/**
	 * Caches the scale factor computed by `getItemHeight`, so the screen adapter is consulted only
	 * while the scale is not yet positive.
	 */
	private final ItemConfig itemConfig = new ItemConfig(1);
	
	TextView titleText;
	View retryView;
	TextView subtitleText;
	ProgressButton actionButton;
	AppDetailEngine detailEngine = null;
	
	/**
	 * These static helpers are the only way the listener objects reach this view's private state
	 * and methods.
	 */
	public static SpaceCleanupViewListener getViewListener(SCUPrepareView view) {
		return view.viewListener;
	}

	public static boolean isPending(SCUPrepareView view) {
		return view.pending;
	}

	public static void setPending(SCUPrepareView view, boolean pending) {
		view.pending = pending;
	}

	public static boolean invokeOpenDownload(SCUPrepareView view, DownloadInfo info) {
		return view.handleDownloadInfo(info);
	}

	public static void invokeSetState(SCUPrepareView view, QQSecureState state) {
		view.setSecureState(state);
	}

	public static void invokeUpdateState(SCUPrepareView view, AppConst.AppState appState) {
		view.updateStateFromApp(appState);
	}

	public static void invokeLoadAppDetail(SCUPrepareView view) {
		view.loadAppDetail();
	}

	public static void invokeOpenAppDetail(SCUPrepareView view) {
		view.openAppDetail();
	}

	public SCUPrepareView(Context context) {
		super(context);
		initPath();
	}
	
	public SCUPrepareView(Context context,AttributeSet attrs) {
		super(context, attrs);
		initPath();
	}
	
	public SCUPrepareView(Context context,AttributeSet attrs,int defStyle) {
		super(context, attrs,defStyle);
		initPath();
	}

	/**
	 * Returns a scale factor rather than a height. If the cached scale is not positive, it fills
	 * the config with the medium icon width and the content width, lets `ScreenAdapterFactory`
	 * apply it, and then returns the resulting scale.
	 */
	protected float getItemHeight() {
		float heightScale = itemConfig.getScale();
		if(heightScale > 0) {
			return heightScale;
		}
		itemConfig.itemWidth = getResources().getDimension(R.dimen.app_icon_size_m);
		itemConfig.totalSize = ViewUtils.getContentWidth();
		ScreenAdapterFactory.getInstance().applyConfig(itemConfig);
		return itemConfig.getScale();
	}

	protected void applyLayout() {
		float scale = getItemHeight();
		// The whole child hierarchy is rescaled by that factor; `onFinishInflate` runs this before
		// looking up any widgets.
		RelayoutTool.relayoutViewHierarchy(this, scale, true);
	}
	
	public void initPath() {
		// In edit mode the path fields stay null.
		if(isInEditMode()) return;
		path1 = "_1_13";
		path2 = "_2_39";
		path3 = "_2_40";
		path4 = null;
		curPath = null;
	}
	
	public void setViewListener(SpaceCleanupViewListener listener) {
		this.viewListener = listener;
	}
	
	/**
	 * Acts only when the flag actually changes. It redraws only if the view is currently `Ready`
	 * or `ScanFailed`, so loading or download states are not overridden. Example: while `Ready`,
	 * passing true shows `ScanFailed`, and a later false restores `Ready`.
	 */
	public void setShowScanFailed(boolean flag) {
		if(scanFailed != flag) {
			scanFailed = flag;
			if(secureState == QQSecureState.ScanFailed || secureState == QQSecureState.Ready) {
				QQSecureState state = scanFailed ? QQSecureState.ScanFailed : QQSecureState.Ready;
				setSecureState(state);
			}
		}
	}
	
	private AppDetailCallback detailCallback = new SCUPrepareDataCallback(this);
	private IProgressButtonStateChangeListener buttonStateListener = new SCUPrepareStateListener(this);
	
	/**
	 * Returns false when no model can be built from the download info, so the caller knows no
	 * action was started. The four path tags are passed twice, followed by `curPath`.
	 */
	private boolean handleDownloadInfo(DownloadInfo info) {
		boolean ret = false;
		SimpleAppModel model = AppRelatedDataProcesser.fromDownloadInfo(info);
		if(model != null) {
			ret = true;						
			AppAction.handleAppAction(model, getContext(), false, null, path1, path2, path3, path4, path1, path2, path3, path4,curPath);
		}
		return ret;
	}
	
	private void refreshAppModel() {
		DownloadInfo dinfo = SpaceCleanupHelper.getDownloadInfo();
		// Needs both a download record and the button. Without a record, `appModel` keeps its
		// previous value, which decides whether `setSecureState` later requests app detail.
		if(dinfo != null && actionButton != null) {
			appModel = AppRelatedDataProcesser.fromDownloadInfo(dinfo);
			AppConst.AppState state = AppRelateedInfoProcesser.getStateFromDownloadInfo(dinfo);
			actionButton.setKey(dinfo.appName);
			actionButton.switchUIState(state);
		}
	}
	
	private void setSecureState(QQSecureState state) {
		secureState = state;
		// `Ready` only records the state: no widget is touched and no detail is requested.
		if(secureState == QQSecureState.Ready) {
			return;
		}
		// Each branch sets button visibility, retry visibility, title text and colour (red for
		// failure states, black otherwise) and usually the subtitle. `Loading` and `HasTask` leave
		// the subtitle as it was, and only `HasTask` shows the action button.
		if(secureState == QQSecureState.LoadFailed) {
			if(actionButton != null) {
				actionButton.setVisibility(View.GONE);
			}
			if(retryView != null) {
				retryView.setVisibility(View.VISIBLE);
			}
			if(titleText != null) {
				titleText.setText(R.string.space_cleanup_prepare_title_loadfailed);
				titleText.setTextColor(0xffff0000);
			}
			if(subtitleText != null) {
				subtitleText.setText(R.string.space_cleanup_prepare_subtitle_failed);
			}
		} else if(secureState == QQSecureState.Loading) {
			if(actionButton != null) {
				actionButton.setVisibility(View.GONE);
			}
			if(retryView != null) {
				retryView.setVisibility(View.GONE);
			}
			if(titleText != null) {
				titleText.setText(R.string.space_cleanup_prepare_title_loading);
				titleText.setTextColor(0xff000000);
			}
		} else if(secureState == QQSecureState.NotInstall) {
			if(actionButton != null) {
				actionButton.setVisibility(View.GONE);
			}
			if(retryView != null) {
				retryView.setVisibility(View.VISIBLE);
			}
			if(titleText != null) {
				titleText.setText(R.string.space_cleanup_prepare_title_notinstall);
				titleText.setTextColor(0xff000000);
			}
			if(subtitleText != null) {
				subtitleText.setText(R.string.space_cleanup_prepare_subtitle_notinstall);
			}
			// `NotInstall`, `NeedUpgrade` and `HasTask` rebuild the model and the button state
			// from the current download record.
			refreshAppModel();
		} else if(secureState == QQSecureState.NeedUpgrade) {
			if(actionButton != null) {
				actionButton.setVisibility(View.GONE);
			}
			if(retryView != null) {
				retryView.setVisibility(View.VISIBLE);
			}
			if(titleText != null) {
				titleText.setText(R.string.space_cleanup_prepare_title_needupgrade);
				titleText.setTextColor(0xff000000);
			}
			if(subtitleText != null) {
				subtitleText.setText(R.string.space_cleanup_prepare_subtitle_needupgrade);
			}
			refreshAppModel();
		} else if(secureState == QQSecureState.DownloadFailed) {
			if(actionButton != null) {
				actionButton.setVisibility(View.GONE);
			}
			if(retryView != null) {
				retryView.setVisibility(View.VISIBLE);
			}
			if(titleText != null) {
				titleText.setText(R.string.space_cleanup_prepare_title_downloadfailed);
				titleText.setTextColor(0xffff0000);
			}
			if(subtitleText != null) {
				subtitleText.setText(R.string.space_cleanup_prepare_subtitle_failed);
			}
		} else if(secureState == QQSecureState.HasTask) {
			if(actionButton != null) {
				actionButton.setVisibility(View.VISIBLE);
			}
			if(retryView != null) {
				retryView.setVisibility(View.GONE);
			}
			if(titleText != null) {
				titleText.setText(R.string.space_cleanup_prepare_title_hastask);
				titleText.setTextColor(0xff000000);
			}
			refreshAppModel();
		} else if(secureState == QQSecureState.ScanFailed) {
			if(actionButton != null) {
				actionButton.setVisibility(View.GONE);
			}
			if(retryView != null) {
				retryView.setVisibility(View.VISIBLE);
			}
			if(titleText != null) {
				titleText.setText(R.string.space_cleanup_prepare_title_scanfailed);
				titleText.setTextColor(0xffff0000);
			}
			if(subtitleText != null) {
				subtitleText.setText(R.string.space_cleanup_prepare_subtitle_load);
			}
		}
		// If no download record produced a model, app detail is requested for the helper's package
		// name.
		if((secureState == QQSecureState.NotInstall || secureState == QQSecureState.NeedUpgrade)
				&& appModel == null) {
			loadAppDetail();
		}
	}
	
	private void loadAppDetail() {
		// The engine is created once and the callback is registered once. The `isRequesting` check
		// keeps repeated state changes from starting overlapping requests.
		if(detailEngine == null) {
			detailEngine = new AppDetailEngine();
			detailEngine.addCallback(detailCallback);
		}
		if(!detailEngine.isRequesting()) {
			detailEngine.requestAppDetail(SpaceCleanupHelper.getPackageName());
		}
	}
	
	private void refreshState() {
		QQSecureState state = SpaceCleanupHelper.getSecureState();
		// With a download task, the concrete state comes from the download's app state instead,
		// and the scan-failure flag is ignored.
		if(state == QQSecureState.HasTask) {
			DownloadInfo info = SpaceCleanupHelper.getDownloadInfo();
			AppConst.AppState appState = AppRelatedDataProcesser.getDownloadAppState(info);
			updateStateFromApp(appState);
		} else {
			if(scanFailed) {				
				// A scan failure is reported to statistics each time it is displayed through this
				// path.
				StatisticManager.reportDetailed(path1, path2, "_2_47", null, null, null, "6", path1, path2, "_2_47", null, null, "2");
				setSecureState(QQSecureState.ScanFailed);
			} else {
				setSecureState(state);
			}
		}
	}
	
	/**
	 * Public entry that resets `pending` and re-reads the state; inflation calls it last so the
	 * widgets already exist when `setSecureState` writes them.
	 */
	public void initState() {
		pending = false;
		refreshState();
	}
	
	/**
	 * Maps `FAIL` to `DownloadFailed`, `DOWNLOAD` to `NotInstall` and `UPDATE` to `NeedUpgrade`.
	 * `DOWNLOADED` keeps `NotInstall`/`NeedUpgrade` and otherwise becomes `NotInstall`. Active,
	 * queued, paused or installing tasks become `HasTask`, and anything else keeps the current
	 * state. Example: current `NeedUpgrade` with `DOWNLOADED` stays `NeedUpgrade`, so nothing is
	 * redrawn.
	 */
	private void updateStateFromApp(AppConst.AppState appState) {
		QQSecureState newState = secureState;
		if(appState == AppConst.AppState.FAIL) {
			newState = QQSecureState.DownloadFailed;
		} else if(appState == AppConst.AppState.DOWNLOAD) {
			newState = QQSecureState.NotInstall;
		} else if(appState == AppConst.AppState.UPDATE) {
			newState = QQSecureState.NeedUpgrade;
		} else if(appState == AppConst.AppState.DOWNLOADED) {
			if(newState != QQSecureState.NotInstall && newState != QQSecureState.NeedUpgrade) {
				newState = QQSecureState.NotInstall;
			}
		} else if(appState == AppConst.AppState.DOWNLOADING || appState == AppConst.AppState.QUEUING || appState == AppConst.AppState.PAUSED || appState == AppConst.AppState.INSTALLING) {
			newState = QQSecureState.HasTask;
		}
		if(newState != secureState) {
			setSecureState(newState);
		}
	}
	
	/**
	 * Does nothing without a model. Otherwise it resets `pending`, clears the model's hash, sizes,
	 * local path and permissions, sets `versionName` from one of the two addresses, and hands the
	 * model to `AppAction` with the path tags.
	 */
	private void openAppDetail() {
		if(appModel != null) {
			pending = false;
			appModel.apkMd5 = null;
			appModel.localFileSize = 0;
			appModel.fileSize = 0;
			appModel.localApkPath = null;
			appModel.permissions.clear();
			// `fullUrl` is used when an upgrade is needed or the network is available; `lightUrl`
			// is used only when neither holds.
			if(secureState == QQSecureState.NeedUpgrade || NetworkUtil.isNetworkAvailable()) {
				appModel.versionName = Global.getServerUrl(fullUrl);
			} else {
				appModel.versionName = Global.getServerUrl(lightUrl);
			}
			AppAction.handleAppAction(appModel, getContext(), false, null, path1, path2, path3, path4, path1, path2, path3, path4,curPath);
		}
	}
	
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		
		if(isInEditMode()) return;
		applyLayout();
		
		titleText = (TextView) findViewById(R.id.scu_prepare_text_title);
		retryView = findViewById(R.id.scu_prepare_text_retry);
		subtitleText = (TextView) findViewById(R.id.scu_prepare_text_subtitle);
		actionButton = (ProgressButton) findViewById(R.id.scu_prepare_action_button);
		
		if(actionButton != null) {
			actionButton.setStateChangeListener(buttonStateListener);
			
			actionButton.setAutoStateEnable();
			actionButton.setOnClickListener(new SCUPrepareActionListener(this));
		}
		if(retryView != null) {
			retryView.setOnClickListener(new SCUPrepareClickListener(this));
		}
		// Runs after every widget and listener is bound, so the first state is drawn onto real
		// views.
		initState();
	}
}
