/*
 * Hosts the home list screen: it inflates a list, a loading bar and an error page, builds a
 * HomeAdapter and shows whichever of the three fits the data HomePageManager already holds. List
 * refreshes travel as ViewInvalidateMessages aimed at invalidateHandler and routed through
 * scrollListener, which the adapter also gets as its invalidater. The data callback and
 * connectivity listener registered in initViews drive later reloads, and the static accessors let
 * the separate listener and callback classes reach private fields. Owners forward onPause,
 * onResume and onDestroy, and onDestroy undoes both registrations made in initViews.
 */
package com.tencent.assistant.component;
import com.tencent.qqappmarket.hd.R;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.tencent.assistant.activity.fragment.adapter.HomeAdapter;
import com.tencent.assistant.component.invalidater.IViewInvalidater;
import com.tencent.assistant.component.invalidater.ListViewScrollListener;
import com.tencent.assistant.component.invalidater.ViewInvalidateMessage;
import com.tencent.assistant.component.invalidater.ViewInvalidateMessageHandler;
import com.tencent.assistant.manager.HomePageManager;
import com.tencent.assistant.manager.NetworkMonitor;
import com.tencent.assistant.manager.SystemEventManager;
import com.tencent.assistant.net.APN;
import com.tencent.assistant.utils.HandlerUtils;
import com.tencent.assistant.utils.ViewUtils;
import com.tencent.assistant.utils.XLog;
import com.tencent.qqappmarket.hd.callback.ChickenEssenceCallback;
import com.tencent.qqappmarket.hd.module.GetChickenEssenceEngine;
import com.tencent.qqappmarket.hd.module.TafSelfUpdateEngine;

import java.util.Map;

import unnamed.HomeComponentChickenCallback;
import unnamed.HomeComponentInvalidateRunnable;
import unnamed.HomeComponentMessageHandler;
import unnamed.HomeComponentRefreshListener;
import unnamed.HomeComponentScrollListener;
import unnamed.HomePageDataCallback;

/**
 * 首页内容展现模块
 */
public class HomeComponentView extends RelativeLayout implements NetworkMonitor.ConnectivityChangeListener  {
	private HomeListView listView;
	private HomeAdapter adapter;
	private LayoutInflater inflater = null;
	private IViewInvalidater viewInvalidater;
	private ProgressBar loadingBar;// 读盘
	private NormalErrorPage errorPage; // 错误
	/**
	 * Each view owns its own engine; loadChickData attaches chickenCallback to it.
	 */
	private GetChickenEssenceEngine chickenEngine = new GetChickenEssenceEngine();
	private Context context;

	// Accessors used by the listener classes
	public static ViewInvalidateMessageHandler getInvalidateHandlerOf(HomeComponentView view) {
		// The static accessors only expose private state to the listener and callback classes
		// built with this view; they add no logic.
		return view.invalidateHandler;
	}

	public static void setLoadingVisibleOf(HomeComponentView view, boolean content) {
		view.setLoadingVisible(content);
	}

	public static ListViewScrollListener getScrollListenerOf(HomeComponentView view) {
		return view.scrollListener;
	}

	public static HomeAdapter getAdapterOf(HomeComponentView view) {
		return view.adapter;
	}

	public HomeComponentView(Context context) {
		super(context);
		this.context = context;
		initViews();
	}

	public HomeComponentView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initViews();
	}

	public HomeComponentView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		initViews();
	}

	// 1-内容，0-loading
	private void setLoadingVisible(boolean content) {
		// true shows the list and hides loading and error; false hides the list and shows loading.
		// The error page is hidden both ways, each view is changed only when its visibility
		// differs, and null views, such as errorPage after onDestroy, are skipped.
		if (content) {
			if ((listView != null) && (listView.getVisibility() != View.VISIBLE)) {
				listView.setVisibility(View.VISIBLE);
			}
			if ((loadingBar != null) && (loadingBar.getVisibility() != View.GONE)) {
				loadingBar.setVisibility(View.GONE);
			}
			if ((errorPage != null) && (errorPage.getVisibility() != View.GONE)) {
				errorPage.setVisibility(View.GONE);
			}
		} else {
			if ((listView != null) && (listView.getVisibility() != View.GONE)) {
				listView.setVisibility(View.GONE);
			}
			if ((loadingBar != null) && (loadingBar.getVisibility() != View.VISIBLE)) {
				loadingBar.setVisibility(View.VISIBLE);
			}
			if ((errorPage != null) && (errorPage.getVisibility() != View.GONE)) {
				errorPage.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Hides list and loading bar and shows the error page with the given type; the type values
	 * come from the state-code mapping in initViews.
	 */
	private void showError(int errorPageType) {
		if (listView != null)
			this.listView.setVisibility(View.GONE);

		if (loadingBar != null)
			loadingBar.setVisibility(View.GONE);

		if (errorPage != null) {
			errorPage.setVisibility(View.VISIBLE);
			errorPage.setErrorType(errorPageType);
		}
	}

	public void loadChickData() {
		// The callback is attached before the load starts, so the result comes back through
		// chickenCallback.
		chickenEngine.addCallback(chickenCallback);
		chickenEngine.loadEssence();
	}

	public void resetData() {
		// Only empties the adapter's groups; the visibility of list, loading bar and error page is
		// left as it is.
		if (adapter != null) {
			adapter.clearGroups();
		}
	}

	private static final int INVALIDATE_LISTVIEW = 1; // 刷新

	// 给自已发消息
	public void sendMessageToViewInvalidateMessageDelay(Object object, long delay) {
		// Wraps the object in a HomeComponentInvalidateRunnable and posts it to the main-thread
		// handler, so it runs on the UI thread after delay milliseconds.
		HandlerUtils.getMainHandler().postDelayed(new HomeComponentInvalidateRunnable(this, object), delay);
	}

	// 给自已发消息
	public void sendMessageToViewInvalidateMessage(Object params) {
		// The message is addressed to invalidateHandler but handed to scrollListener, the same
		// invalidater the adapter received in initViews, rather than delivered to the handler
		// directly.
		ViewInvalidateMessage msg = new ViewInvalidateMessage(INVALIDATE_LISTVIEW);
		msg.params = params;
		msg.target = invalidateHandler;
		scrollListener.sendMessage(msg);
	}

	// 给自已发消息
	private ViewInvalidateMessageHandler invalidateHandler = new HomeComponentMessageHandler(this);

	public void onCreate() {
		// Only releases an existing adapter; views were already built by the constructor.
		if (adapter != null)
			adapter.release();
	}

	public void onDestroy() {
		if (adapter != null) {
			// Components are destroyed and groups cleared first, then notifyDataSetChanged tells
			// the list its rows are gone.
			adapter.destroyComponents();
			adapter.clearGroups();
			adapter.notifyDataSetChanged();
		}
		if (errorPage != null) {
			errorPage.removeAllViews();
			// Nulled here, so later setLoadingVisible or showError calls skip the error page.
			errorPage = null;
		}
		if (viewInvalidater != null) {
			viewInvalidater = null;
		}
		// Only the home's own callback is released: the engine is shared, and the about page may
		// still wait on it.
		TafSelfUpdateEngine.getInstance().removeCallback(
				HomePageManager.getSelfUpdateCallback(HomePageManager.getInstance()));
		// Destroy App管家网络监听器
		SystemEventManager.getInstance().removeConnectivityListener(this);
		// Drops the HomePageDataCallback registered in initViews, so the singleton manager no
		// longer calls into this destroyed view.
		HomePageManager.getInstance().setCallback(null);
		context = null;
		HomePageManager.getInstance().resetLoadState();
	}

	public void onPause() {
		if (adapter != null)
			adapter.pauseComponents();
	}

	public void onResume() {
		if (adapter != null)
			adapter.resumeComponents();
	}

	/**
	 * Created per view and passed to chickenEngine by loadChickData.
	 */
	ChickenEssenceCallback.Stub chickenCallback = new HomeComponentChickenCallback(this);

	public void setViewPagerInvalidater(IViewInvalidater viewInvalidater) {
		this.viewInvalidater = viewInvalidater;
	}

	private void initViews() {
		// Field initializers such as scrollListener, clickListener, invalidateHandler and
		// chickenCallback run before any constructor body, so they are already non-null here even
		// though some are declared further down.
		inflater = LayoutInflater.from(context);
		inflater.inflate(R.layout.v2_home_tab, this);

		// 错误页
		errorPage = (NormalErrorPage) findViewById(R.id.error);
		errorPage.setButtonClickListener(clickListener);
		// 读盘
		loadingBar = (ProgressBar) findViewById(R.id.loading);
		loadingBar.setVisibility(View.VISIBLE);

		listView = (HomeListView) findViewById(R.id.home_listview);
		// 设置监听
		listView.setOnScrollListener(scrollListener);

		// 初始化Adapter
		adapter = new HomeAdapter(context, this);
		// Height goes first, then width: screenInfo.y then screenInfo.x, the same order
		// onSizeChanged uses with (h, w).
		Point screenInfo = ViewUtils.getScreenSize();
		adapter.refreshConfigWidths(screenInfo.y, screenInfo.x);
		adapter.setInvalidater(scrollListener);

		listView.setAdapter(adapter);
		// Expands every group the new adapter already has; with no groups it does nothing.
		expandGroup();

		HomePageManager.getInstance().setCallback(new HomePageDataCallback(this));
		SystemEventManager.getInstance().addConnectivityListener(this);
		// Cached data is shown at once; otherwise the manager's current index picks the screen: 0
		// gives error type 1, -800 gives type 3, -1 shows the loading bar, and any other value,
		// e.g. 5, gives type 2.
		Map data = HomePageManager.getInstance().getHomeData();
		if (data != null && data.size() > 0) {
			XLog.debug("HomeComponentView", "mDataMap.size() = " + data.size());
			setLoadingVisible(true);
			adapter.setData(data);
		} else {
			resetData();
			int errorCode = HomePageManager.getInstance().getCurrentIndex();
			if (errorCode == 0) {
				showError(1);
			} else if (-800 == errorCode) {
				showError(3);
			} else if (errorCode == -1) {
				setLoadingVisible(false);
			} else {
				showError(2);
			}
		}
	}

	public HomeListView getListView() {
		return listView;
	}

	public void addHeaderView(View view) {
		listView.addHeaderView(view);
	}

	/**
	 * Only swaps the adapter used by every other method and attaches it to the list; expandGroup
	 * is not called here.
	 */
	public void setAdapter(HomeAdapter adapter) {
		this.adapter = adapter;
		this.listView.setAdapter(this.adapter);
	}

	/**
	 * getGroupCount is read on each pass; e.g. three groups expand indexes 0, 1 and 2.
	 */
	public void expandGroup() {
		// 列表必须展开
		if (adapter != null) {
			for (int i = 0; i < adapter.getGroupCount(); i++) {
				listView.expandGroup(i);
			}
		}
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// Only a width change refreshes the adapter's widths; a height-only change, e.g. 800x600
		// to 800x500, skips it.
		if (w != oldw) {
			if (adapter != null) {
				adapter.refreshConfigWidths(h, w);
			}
		}
	}
	
	@Override
	public void onConnected(APN apn) {
		// Reloads only when nothing is listed (no adapter or zero groups): load state is reset,
		// groups cleared, loading bar shown, then a fresh load started. A list that already has
		// groups is left alone when the network returns.
		if(adapter == null || adapter.getGroupCount() <= 0){
			HomePageManager.getInstance().resetLoadState();
			resetData();
			setLoadingVisible(false);
			HomePageManager.getInstance().loadHomeData();
		}
	}

	@Override
	public void onDisconnected(APN apn) {
	}

	@Override
	public void onConnectivityChanged(APN from, APN to) {}

	// 清除曝光数据
	public void clearExposureMap() {
		if (adapter != null)
			adapter.clearExposed();
	}

	// 重新加载界面
	private View.OnClickListener clickListener = new HomeComponentRefreshListener(this);

	// 滚动监听
	private ListViewScrollListener scrollListener = new HomeComponentScrollListener(this);

}
