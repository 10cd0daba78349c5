/*
 * Shows one topic's detail screen: a header image, a row of group tabs and a paged list of that
 * topic's items. onCreate reads the topic id, module type and four path strings from the intent
 * extras, builds the views through initViews, then startLoading registers engineCallback on a
 * TopicDetailEngine and asks it to load the topic. The separate listener classes for engine data,
 * connectivity, scrolling, list refresh and the error-page retry button reach this activity's
 * private state only through the static get, set and invoke helpers. setContentVisible and
 * showError switch the screen between list, progress bar and error page. Tab taps come back to
 * onClick, which reloads the list through loadTabData and restyles every tab.
 */
package com.tencent.assistant.activity;
import com.tencent.qqappmarket.hd.R;

import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.qq.st.StatisticManager;
import com.tencent.assistant.category.RelayoutTool;
import com.tencent.assistant.category.TopicDetailActivityAdapter;
import com.tencent.assistant.category.TopicDetailDataManager;
import com.tencent.assistant.component.NormalErrorPage;
import com.tencent.assistant.component.TopicHeadImageView;
import com.tencent.assistant.component.invalidater.ListViewScrollListener;
import com.tencent.assistant.component.txscrollview.ITXRefreshListViewListener;
import com.tencent.assistant.component.txscrollview.TXGetMoreListView;
import com.tencent.assistant.manager.NetworkMonitor;
import com.tencent.assistant.manager.SystemEventManager;
import com.tencent.assistant.module.TopicDetailEngine;
import com.tencent.assistant.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

import unnamed.TopicDetailConnectivityListener;
import unnamed.TopicDetailDataCallback;
import unnamed.TopicDetailRefreshListener;
import unnamed.TopicDetailReloadClickListener;
import unnamed.TopicDetailScrollListener;

/**
 * Implements OnClickListener so that every tab TextView built by addTab can send its taps to
 * onClick.
 */
public class TopicDetailActivity extends PopupActivityBase implements
		View.OnClickListener {

	private static final String logTag = TopicDetailActivity.class
			.getSimpleName();

	private TopicDetailEngine engine;

	private long topicId;// 专题ID

	private int moduleType;

	private TopicHeadImageView headImageView; // 专题头部
	private TextView defaultTabView;// 专题默认Tab
	private LinearLayout tabContainer;// 专题Tab容器
	/**
	 * A value of -1 means the "all" tab; 0 to groupCount-1 are group indexes passed to
	 * dataManager.
	 */
	private int selectedTabIndex = -1;// 专题Tab索引，默认为-1

	/**
	 * Static, so it holds the id from the most recent onCreate that had extras, shared by all
	 * instances; it keeps the int value while topicId holds the widened long.
	 */
	public static int currentTopicId = 0; // 当前专题ID

	/**
	 * Set true in onCreate just before loading starts; afterwards it changes only through
	 * setDataLoaded.
	 */
	private boolean dataLoaded = false;// 数据是否加载

	/**
	 * Source-path values taken from the intent extras and passed on unchanged to
	 * StatisticManager.reportDetailed in loadTabData.
	 */
	private String path1, path2, path3, path4;

	private String topicName;
	private String statTopic;
	private String tabTitle;
	private String statPage;

	private String topicTitle;// 专题名称

	/**
	 * Kept in the same order as tabContainer's children: index 0 is the "all" tab and index i+1 is
	 * group i, which onClick relies on when restyling.
	 */
	private List<TextView> tabViews;// Tab列表

	/**
	 * Ratio of the screen width in density-independent units to a 1280 reference width, used to
	 * scale tab layouts and margins.
	 */
	private float screenScale;

	private NormalErrorPage errorPage;

	public TXGetMoreListView listView;
	private TopicDetailActivityAdapter adapter;
	private TopicDetailDataManager dataManager;

	private ProgressBar progressBar;// 加载进度条
	private View footerView;
	private View headerView;// 头部View

	/**
	 * Registered on the engine in startLoading and reloadData, removed in reloadData, and cleared
	 * with all engine callbacks in onDestroy.
	 */
	private TopicDetailDataCallback engineCallback = new TopicDetailDataCallback(
			this, null);

	private NetworkMonitor.ConnectivityChangeListener connectivityListener = new TopicDetailConnectivityListener(
			this);

	private ListViewScrollListener scrollListener = new TopicDetailScrollListener(
			this);

	private ITXRefreshListViewListener refreshListener = new TopicDetailRefreshListener(
			this);

	private View.OnClickListener errorRetryListener = new TopicDetailReloadClickListener(
			this);

	// 供外部监听器访问内部状态的方法
	public static String getStatTopic(TopicDetailActivity activity) {
		return activity.statTopic;
	}

	/**
	 * Each setter returns the value it just stored, so a caller can assign and use it in one
	 * expression.
	 */
	public static String setStatTopic(TopicDetailActivity activity,
			String statTopic) {
		activity.statTopic = statTopic;
		return statTopic;
	}

	public static void invokeUpdateTabVisibility(TopicDetailActivity activity,
			int groupCount) {
		activity.updateTabVisibility(groupCount);
	}

	public static void invokeSetContentVisible(TopicDetailActivity activity,
			boolean isShow) {
		activity.setContentVisible(isShow);
	}

	public static String getPath1(TopicDetailActivity activity) {
		return activity.path1;
	}

	public static String setTopicTitle(TopicDetailActivity activity,
			String topicTitle) {
		activity.topicTitle = topicTitle;
		return topicTitle;
	}

	public static void invokeShowError(TopicDetailActivity activity,
			int errorType) {
		activity.showError(errorType);
	}

	public static boolean setDataLoaded(TopicDetailActivity activity,
			boolean dataLoaded) {
		activity.dataLoaded = dataLoaded;
		return dataLoaded;
	}

	public static String getPath2(TopicDetailActivity activity) {
		return activity.path2;
	}

	public static String setTopicName(TopicDetailActivity activity,
			String topicName) {
		activity.topicName = topicName;
		return topicName;
	}

	public static String getPath3(TopicDetailActivity activity) {
		return activity.path3;
	}

	public static String getPath4(TopicDetailActivity activity) {
		return activity.path4;
	}

	public static String getTopicTitle(TopicDetailActivity activity) {
		return activity.topicTitle;
	}

	public static TopicDetailActivityAdapter getAdapter(
			TopicDetailActivity activity) {
		return activity.adapter;
	}

	public static boolean isDataLoaded(TopicDetailActivity activity) {
		return activity.dataLoaded;
	}

	public static String getStatPage(TopicDetailActivity activity) {
		return activity.statPage;
	}

	public static String getTabTitle(TopicDetailActivity activity) {
		return activity.tabTitle;
	}

	public static TextView getDefaultTabView(TopicDetailActivity activity) {
		return activity.defaultTabView;
	}

	public static String getTopicName(TopicDetailActivity activity) {
		return activity.topicName;
	}

	public static TopicHeadImageView getHeadImageView(
			TopicDetailActivity activity) {
		return activity.headImageView;
	}

	public static TopicDetailDataManager getDataManager(
			TopicDetailActivity activity) {
		return activity.dataManager;
	}

	public static void invokeReloadData(TopicDetailActivity activity) {
		activity.reloadData();
	}

	public static int getSelectedTabIndex(TopicDetailActivity activity) {
		return activity.selectedTabIndex;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.topic_detail_layout);
		Intent intent = getIntent();
		if (intent != null) {
			Bundle bundle = intent.getExtras();
			// With no extras, onCreate returns right after setContentView, so no engine, adapter,
			// listView or dataManager is built and no connectivity listener is registered;
			// onDestroy null-checks these for that case.
			if (bundle == null)
				return;
			// A missing topic id defaults to 0, and a missing module type defaults to 1.
			int topicID = bundle.getInt("topicid", 0);
			moduleType = bundle
					.getInt("module_type", 1);
			path1 = bundle.getString("path1");
			path2 = bundle.getString("path2");
			path3 = bundle.getString("path3");
			path4 = bundle.getString("path4");

			topicId = topicID;
			currentTopicId = topicID;

			engine = new TopicDetailEngine(topicId);
			// For example, a 1920 px wide screen at density 1.5 gives 1920 / (1.5 × 1280) = 1.0.
			screenScale = ViewUtils.getScreenWidth()
					/ (ViewUtils.getDensity(this) * 1280.0F);
			// initViews has to run before startLoading so that the list, header and adapter exist
			// before the engine is started.
			initViews();// 初始化View
			dataLoaded = true;
			statPage = "_1_7";
			startLoading();

			SystemEventManager.getInstance().addConnectivityListener(
					connectivityListener);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	// 加载指定Tab的数据并刷新列表
	public void loadTabData(int tabId, boolean isAutoRefresh,
			boolean isLoadDataExceedBottom) {
		// Returns early when there is no adapter, as after onDestroy or when onCreate had no
		// extras.
		if (adapter == null) {
			return;
		}
		int beginPos = 0;

		// Only a user-driven load that asks to start over (isAutoRefresh false,
		// isLoadDataExceedBottom true) clears the adapter and the shown counts first; otherwise
		// the models returned for the tab are appended to the list, with 30 passed as the count.
		// onClick uses (tag, false, true), so a tab tap always starts the list over.
		if (!isAutoRefresh && isLoadDataExceedBottom) {
			beginPos = 1;
		}

		selectedTabIndex = tabId;
		if (beginPos == 1) {
			adapter.clearItems();
			dataManager.clearShownCounts();
		}

		String action = null;
		// Tab -1 takes its title from R.string.all instead of getGroupTitle; for example, topic
		// "Games" on that tab gives the action "Games-All".
		if (tabId == -1) {

			adapter.addItems(dataManager
					.getModelsByPos(-1, 30));
			tabTitle = getString(R.string.all);
			action = topicTitle + "-" + tabTitle;
		} else {

			adapter.addItems(dataManager
					.getModelsByPos(tabId, 30));
			tabTitle = dataManager.getGroupTitle(tabId);
			action = topicTitle + "-" + tabTitle;
		}

		// Statistics are reported only for loads that are not automatic refreshes.
		if (!isAutoRefresh) {
			StatisticManager.reportDetailed(statPage, statTopic, tabTitle,
					null, null, null,
					"6", path1, path2,
					path3, path4, action, "2");
		}

		adapter.notifyDataSetChanged();
		// hasMore tells the list whether more items can be fetched for this tab.
		listView.onRefreshComplete(dataManager.hasMore(tabId));
	}

	/**
	 * 刷新Tab栏的显示隐藏
	 */
	private void updateTabVisibility(int groupCount) {
		// The tab row is shown only when there is more than one group; with 0 or 1 group, the
		// single default tab label shows instead. Either way, defaultTabView is relaid out at
		// screenScale.
		if (groupCount > 1) {
			defaultTabView.setVisibility(View.GONE);
			tabContainer.setVisibility(View.VISIBLE);

			buildTabs(groupCount);
		} else {
			defaultTabView.setVisibility(View.VISIBLE);
			tabContainer.setVisibility(View.GONE);
		}
		RelayoutTool.relayoutViewHierarchy(defaultTabView, screenScale, true);
	}

	/**
	 * 刷新Tab非默认显示状态的方法
	 */
	private void buildTabs(int groupCount) {
		// Empties both the container and tabViews so their indexes stay in step; the "all" tab
		// goes first, so 3 groups give 4 tabs with group i at position i+1.
		tabContainer.removeAllViews();
		tabViews.clear();
		addTab(-1);
		for (int i = 0; i < groupCount; i++) {
			addTab(i);
		}
		RelayoutTool.relayoutViewHierarchy(tabContainer, screenScale, true);
	}

	/**
	 * 刷新Tab的显示样式与回调事件
	 */
	private void addTab(int id) {
		// Inflated without a parent; the params below set its size and a right margin scaled by
		// screenScale.
		TextView textView = (TextView) (View.inflate(this,
				R.layout.tab_text_view, null));

		tabViews.add(textView);

		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		params.rightMargin = (int) (getResources().getDimension(
				R.dimen.rank_sub_tab_layout_right_margin) * screenScale);

		textView.setTextSize(22);
		// A newly built "all" tab is always styled as selected and the others as normal, whatever
		// selectedTabIndex holds.
		if (id == -1) {
			textView.setText(getString(R.string.all));
			textView.setBackgroundResource(R.drawable.selected_tab_bg);
			textView.setTextColor(getResources().getColor(
					R.color.apk_topic_tab_selected_text_color));
		} else {
			textView.setText(dataManager.getGroupTitle(id));
			textView.setBackgroundColor(getResources().getColor(
					R.color.apk_topic_tab_normal_bg_color));
			textView.setTextColor(getResources().getColor(
					R.color.apk_topic_tab_normal_text_color));
		}
		textView.setOnClickListener(this);

		// The tag carries the tab id (-1 or a group index) that onClick reads back.
		textView.setTag(Integer.valueOf(id));
		tabContainer.addView(textView, params);
	}

	/**
	 * 初始化加载显示的View
	 * */
	private void initViews() {
		setShowTitle(true);

		setShowBottom(false);

		tabViews = new ArrayList<TextView>();

		headerView = View.inflate(this, R.layout.topic_head_layout, null);
		// These views live in headerView, which is inflated separately and added to listView as a
		// header, so they scroll with the list.
		defaultTabView = (TextView) headerView
				.findViewById(R.id.topic_head_default_tab);
		tabContainer = (LinearLayout) headerView
				.findViewById(R.id.topic_head_tab);
		headImageView = (TopicHeadImageView) headerView
				.findViewById(R.id.topic_head_image);

		// 设置头部Header高度
		LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) headImageView
				.getLayoutParams();
		param.width = ViewUtils.getScreenWidth();
		// The height is 3/16 of the screen width; for example, a width of 1280 gives a height of
		// 240.
		param.height = (int) (param.width * 3f / 16);

		headImageView.setLayoutParams(param);

		progressBar = (ProgressBar) this.findViewById(R.id.loading_progress);
		errorPage = (NormalErrorPage) this.findViewById(R.id.error_page_view);
		// The error page and the list are null-checked here and everywhere they are shown or
		// hidden.
		if (errorPage != null) {
			errorPage.setButtonClickListener(errorRetryListener);
		}
		listView = (TXGetMoreListView) this.findViewById(R.id.topic_listview);

		Point point = ViewUtils.getScreenSize();
		int screenWidth = point.x;

		// The adapter gets the screen width and both screen dimensions, and uses scrollListener,
		// the same object the list gets for its scroll events.
		adapter = new TopicDetailActivityAdapter(this, screenWidth);
		adapter.moduleType = moduleType;
		adapter.updateConfigWidth(point.y, point.x);
		adapter.setInvalidater(scrollListener);

		if (listView != null) {
			listView.setRefreshListViewListener(refreshListener);
			listView.addHeaderView(headerView);
			listView.setAdapter(adapter);
			listView.setOnScrollListener(scrollListener);
		}

		footerView = this.findViewById(R.id.popup_loading);
	}

	/**
	 * 开始加载
	 */
	private void startLoading() {
		// Each start builds a fresh data manager; reloadData keeps the existing one.
		dataManager = new TopicDetailDataManager(this);
		// Shows only the progress bar until the load result makes the content or the error page
		// visible.
		setContentVisible(false);
		if (engine != null) {
			engine.addCallback(engineCallback);
			engine.loadTopic();
		}
	}

	/**
	 * 重新加载数据的方法
	 */
	private void reloadData() {
		if (adapter.getCount() <= 0) {// 只有当列表里面没有显示数据时，才重新加载数据
			setContentVisible(false);
			if (engine != null) {
				// The old engine's callback is removed before the engine is replaced, so only the
				// new engine holds engineCallback.
				engine.removeCallback(engineCallback);
				engine = null;
			}
			engine = new TopicDetailEngine(topicId);
			engine.addCallback(engineCallback);
			engine.loadTopic();
		}
	}

	/**
	 * 显示出错信息的方法
	 */
	private void showError(int errorType) {
		// Leaves only the error page showing; the progress bar becomes INVISIBLE, which keeps its
		// layout space, rather than GONE.
		if (listView != null) {
			listView.setVisibility(View.GONE);
		}
		if (headerView != null) {
			headerView.setVisibility(View.GONE);
		}
		if (progressBar != null) {
			progressBar.setVisibility(View.INVISIBLE);
		}
		if (errorPage != null) {
			errorPage.setVisibility(View.VISIBLE);
			errorPage.setErrorType(errorType);
		}
	}

	/**
	 * true shows the list and header and hides the progress bar and the error page; false gives
	 * the loading state, with only the progress bar visible.
	 */
	private void setContentVisible(boolean isShow) {
		if (isShow) {
			if (listView != null) {
				listView.setVisibility(View.VISIBLE);
			}
			if (headerView != null) {
				headerView.setVisibility(View.VISIBLE);
			}
			if (progressBar != null) {
				progressBar.setVisibility(View.GONE);
			}
			if (errorPage != null) {
				errorPage.setVisibility(View.GONE);
			}
		} else {
			if (headerView != null) {
				headerView.setVisibility(View.GONE);
			}
			if (progressBar != null) {
				progressBar.setVisibility(View.VISIBLE);
			}
			if (errorPage != null) {
				errorPage.setVisibility(View.GONE);
			}
			if (listView != null) {
				listView.setVisibility(View.GONE);
			}
		}

	}

	@Override
	protected void onDestroy() {
		// The connectivity listener and engine callbacks are detached before the adapter and data
		// manager are cleared, and each reference is then nulled, so later loadTabData calls
		// return early on the null adapter.
		SystemEventManager.getInstance().removeConnectivityListener(
				connectivityListener);
		if (engine != null) {
			engine.clearCallbacks();
			engine = null;
		}
		if (adapter != null) {
			adapter.clearItems();
			adapter = null;
		}

		if (dataManager != null) {
			dataManager.clearAll();
			dataManager = null;
		}

		if (tabViews != null) {
			tabViews.clear();
		}
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back press, with repeat count 0, finishes with the pop animations; the
		// method returns false for every key, so none is reported as handled.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			finish();
			overridePendingTransition(R.anim.pop_finish_enter,
					R.anim.pop_finish_exit);
		}
		return false;
	}

	@Override
	public void onClick(View v) {
		// In this code, only tab views built by addTab register this listener, so v is a TextView
		// with an Integer tag.
		TextView tabView = (TextView) v;
		int tag = ((Integer) tabView.getTag()).intValue();
		selectedTabIndex = tag;
		// The refresh state is reset before loadTabData(tag, false, true) clears and refills the
		// list for the tapped tab.
		listView.resetRefreshState();

		loadTabData(tag, false, true);
		for (int i = 0; i < tabViews.size(); i++) {
			// tag + 1 turns a tab id into its position in tabViews: "all" (-1) is at 0, and group
			// 2 is at 3.
			if (((tag + 1) == i)) {
				tabView = tabViews.get(i);
				tabView.setBackgroundResource(R.drawable.selected_tab_bg);
				tabView.setTextColor(getResources().getColor(
						R.color.apk_topic_tab_selected_text_color));
			} else {
				tabView = tabViews.get(i);
				tabView.setBackgroundColor(getResources().getColor(
						R.color.apk_topic_tab_normal_bg_color));
				tabView.setTextColor(getResources().getColor(
						R.color.apk_topic_tab_normal_text_color));
			}
		}
	}
}
