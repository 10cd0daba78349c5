/*
 * A RelativeLayout that shows an expandable list of app or game content and switches between a
 * loading bar, the list and an error page. initViews inflates the layout, builds the
 * AppGameAdapter and starts a CategoryIndexEngine through reloadEngine. loadIndex later replaces
 * the engine unless a load is already marked. The static accessors expose the private retry count,
 * loaded flag, data manager and visibility switches to the helper classes that receive this view.
 * The constructor registers a connectivity listener, and only unregisterListener removes it.
 */
package com.tencent.assistant.category;
import com.tencent.qqappmarket.hd.R;

import android.content.Context;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.qq.AppService.AstApp;
import com.tencent.assistant.activity.fragment.adapter.AppGameAdapter;
import com.tencent.assistant.component.AppGameExpandableListView;
import com.tencent.assistant.component.NormalErrorPage;
import com.tencent.assistant.component.invalidater.ListViewScrollListener;
import com.tencent.assistant.manager.AppGameRecommendDataManager;
import com.tencent.assistant.manager.NetworkMonitor.ConnectivityChangeListener;
import com.tencent.assistant.manager.SystemEventManager;
import com.tencent.assistant.utils.ViewUtils;
import com.tencent.qqappmarket.hd.callback.CategoryIndexEngineCallback;
import com.tencent.qqappmarket.hd.module.CategoryIndexEngine;

import unnamed.AppGameClickListener;
import unnamed.AppGameIndexCallback;
import unnamed.AppGameNetworkListener;
import unnamed.AppGameRefreshTask;
import unnamed.AppGameScrollListener;

public class AppGameView extends RelativeLayout {
	private Context context;
	private AppGameExpandableListView listView;
	/**
	 * A value of 1 selects engine id and type -1; any other value selects -2. initViews reads it
	 * when building the adapter, so set it before that call.
	 */
	private int listType = 1;
	private LayoutInflater inflater = null;
	private AppGameAdapter adapter;
	/**
	 * The same instance is both the list's scroll listener and the adapter's invalidater.
	 */
	private ListViewScrollListener scrollListener = new AppGameScrollListener(this);
	private CategoryIndexEngine indexEngine = null;
	/**
	 * Retry budget starting at 3. It changes only through decreaseRetryCount and is never reset
	 * here; volatile makes those writes visible across threads.
	 */
	private volatile int retryCount = 0x3;
	/**
	 * Set true each time an engine is started. loadIndex skips work while it is true unless
	 * forced.
	 */
	private volatile boolean loaded = false;
	/**
	 * Each of these helpers is constructed with this view.
	 */
	private ConnectivityChangeListener connectivityListener = new AppGameNetworkListener(this);
	private CategoryIndexEngineCallback engineCallback = new AppGameIndexCallback(this);
	private NormalErrorPage errorPage;
	private OnClickListener errorClickListener = new AppGameClickListener(this);
	private ProgressBar loadingBar;
	private AppGameRecommendDataManager dataManager;

	public static AppGameAdapter getAdapter(AppGameView view) {
		return view.adapter;
	}

	public static Context getHostContext(AppGameView view) {
		return view.context;
	}

	public static int getViewType(AppGameView view) {
		return view.listType;
	}

	public static AppGameRecommendDataManager getAppListCache(AppGameView view) {
		return view.dataManager;
	}

	public static int getRetryCount(AppGameView view) {
		return view.retryCount;
	}

	/**
	 * There is no lower bound, so repeated calls take the count below zero.
	 */
	public static void decreaseRetryCount(AppGameView view) {
		view.retryCount--;
	}

	/**
	 * True while no load has been started or finished since loaded was last cleared.
	 */
	public static boolean hasLoadError(AppGameView view) {
		return !view.loaded;
	}

	public static void setDataLoaded(AppGameView view, boolean loaded) {
		view.loaded = loaded;
	}

	public static void loadData(AppGameView view, boolean force) {
		view.loadIndex(force);
	}

	/**
	 * Loading true shows the loading bar; false shows the list.
	 */
	public static void setLoading(AppGameView view, boolean loading) {
		view.setLoadingVisible(!loading);
	}

	public static void showErrorPage(AppGameView view, int type) {
		view.showError(type);
	}

	/**
	 * Registers the connectivity listener at construction; call unregisterListener when the view
	 * is discarded.
	 */
	public AppGameView(Context context) {
		super(context);
		this.context = context;
		SystemEventManager.getInstance().addConnectivityListener(connectivityListener);
		dataManager = new AppGameRecommendDataManager();
	}
	
	

	public void setListType(int listType) {
		this.listType = listType;
	}

	/**
	 * Maps listType to the engine id: 1 gives -1 and anything else gives -2. getEngineType mirrors
	 * this as an int.
	 */
	private long getEngineId() {
		if (this.listType == 1) {
			return -1L;
		}
		return -2L;
	}

	/**
	 * Does nothing before initViews, while the adapter is still null.
	 */
	public void expandAllGroups() {
		if (this.adapter != null) {
			for (int i = 0; i < adapter.getGroupCount(); i++) {
				listView.expandGroup(i);
			}
		}
	}

	/**
	 * Builds the list, error page and adapter, then starts the first engine. updateScreenScale
	 * receives height before width.
	 */
	public void initViews() {
		this.inflater = LayoutInflater.from(this.context);
		View rootView = this.inflater.inflate(R.layout.app_game_view, this);
		errorPage = (NormalErrorPage) this.findViewById(R.id.error_page);
		errorPage.setButtonClickListener(errorClickListener);
		loadingBar = (ProgressBar) rootView.findViewById(R.id.loading_bar);
		loadingBar.setVisibility(View.VISIBLE);
		listView = (AppGameExpandableListView)this.findViewById(R.id.listview);
		listView.setOnScrollListener(scrollListener);
		listView.setDivider(null);
		adapter = new AppGameAdapter(this.getContext(), getEngineId(), this);
		adapter.setCardStyle(this.listType);
		adapter.setInvalidater(scrollListener);
		Point screenSize = ViewUtils.getScreenSize();
		adapter.updateScreenScale(screenSize.y, screenSize.x);
		
		this.listView.setAdapter(adapter);
		
		this.reloadEngine();
		
	}
	
	/**
	 * Returns true only when the active network is both available and connected. Any exception,
	 * including one from the blocking app lookup, yields false.
	 */
	private boolean hasNetwork() {
		boolean bGoon = false;
		try {
			Context appContext = AstApp.getInstanceBlocking();
			ConnectivityManager cm = (ConnectivityManager) appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
			if (cm != null) {
				NetworkInfo activeInfo = cm.getActiveNetworkInfo();
				if (activeInfo != null && activeInfo.isAvailable() && activeInfo.isConnected()) {
					bGoon = true;
				}
			}

		} catch (Throwable e) {
			bGoon = false;
			e.printStackTrace();
		}
		return bGoon;
	}
	
	public void unregisterListener() {
		SystemEventManager.getInstance().removeConnectivityListener(connectivityListener);
	}
	

	/**
	 * First detaches the callback from any old engine so it stops reporting here. It then shows
	 * the loading bar (false hides the list), marks the view loaded, and starts a new engine that
	 * fetches the banner and app list and selects the tab.
	 */
	private void reloadEngine() {

		if (indexEngine != null) {
			indexEngine.removeCallback(engineCallback);
			indexEngine.loadCategories();
			indexEngine = null;
		}
		AppGameView.this.setLoadingVisible(false);
		loaded = true;
		indexEngine = new CategoryIndexEngine(getEngineId());
		indexEngine.addCallback(engineCallback);
		indexEngine.refreshBanner();
		indexEngine.refreshAppList();
		indexEngine.selectTab(this.getEngineType());
	}
	
	private int getEngineType() {
		if (this.listType == 1) {
			return -1;
		}

		return -2;
	}

	/**
	 * Without force, a marked load returns at once. If the adapter already holds more than one
	 * group, a refresh task is posted to the UI thread instead of reloading. Otherwise the engine
	 * is replaced as in reloadEngine, but it requests top apps, more apps and categories.
	 */
	private void loadIndex(boolean force) {
		if (!force && loaded)
			return;
		if (adapter != null && adapter.getGroupCount() > 1) {
			this.post(new AppGameRefreshTask(this));
			return;
		}
		if (indexEngine != null) {
			indexEngine.removeCallback(engineCallback);
			indexEngine.loadCategories();
			indexEngine = null;
		}
		// Marked before the requests are issued, so a repeat unforced call is skipped.
		loaded = true;
		indexEngine = new CategoryIndexEngine(getEngineId());
		indexEngine.addCallback(engineCallback);
		indexEngine.loadTopApps();
		indexEngine.loadMoreApps();
		indexEngine.reloadCategories();
	}

	/**
	 * Passing true shows the list and hides the loading bar; false does the reverse. The error
	 * page is hidden in both cases, and each view is null-checked so this works before initViews.
	 */
	private void setLoadingVisible(boolean bVisible) {
		if (bVisible) {
			if (listView != null) {
				listView.setVisibility(View.VISIBLE);
			}

			if (loadingBar != null) {
				loadingBar.setVisibility(View.GONE);
			}

			if (errorPage != null) {
				errorPage.setVisibility(GONE);
			}
		} else {
			if (listView != null) {
				listView.setVisibility(View.GONE);
			}

			if (loadingBar != null) {
				loadingBar.setVisibility(View.VISIBLE);
			}

			if (errorPage != null) {
				errorPage.setVisibility(GONE);
			}
		}
	}

	/**
	 * Hides the list and loading bar, then shows the error page with the given type.
	 */
	private void showError(int nError) {
		if (listView != null) {
			listView.setVisibility(View.GONE);
		}

		if (loadingBar != null) {
			loadingBar.setVisibility(View.GONE);
		}

		if (errorPage != null) {
			errorPage.setVisibility(VISIBLE);
			errorPage.setErrorType(nError);
		}

	}

	/**
	 * The data manager is nulled, so getAppListCache returns null afterwards.
	 */
	public void releaseResources() {
		if (this.adapter != null) {
			this.adapter.clearGroups();
		}
		if (dataManager != null) {
			dataManager.clearApps();
			dataManager = null;
		}
	}
	
	public void refreshAdapter() {
		if (adapter != null) {
			adapter.clearExposure();
		}
	}

}
