/*
 * Base for manager screens that show a subclass-built list and, when that list has no content, a
 * panel of suggested apps that are not installed. onFinishInflate finds the suggestion views,
 * builds the main adapter through createAdapter, starts with suggestions hidden, and scales the
 * layout using computeScale. Showing suggestions posts a delayed refresh task. onSizeChanged posts
 * an update task when the width changes while the list is empty. The helper tasks and listeners
 * reach private members through the static access methods. addMoreInfo fills the statistics fields
 * used when suggestions are reported, keyed by getViewType.
 */
package com.tencent.assistant.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qq.st.StatisticManager;
import com.tencent.assistant.ScreenAdapters.ItemConfig;
import com.tencent.assistant.ScreenAdapters.ScreenAdapterFactory;
import com.tencent.assistant.activity.PopMainFrameworkActivity;
import com.tencent.assistant.appmgrlocal.IManagerBaseAdapter;
import com.tencent.assistant.appmgrlocal.MgrSuggestListAdapter;
import com.tencent.assistant.category.RelayoutTool;
import com.tencent.assistant.component.invalidater.ListViewScrollListener;
import com.tencent.assistant.localres.ApkResourceManager;
import com.tencent.assistant.localres.model.LocalApkInfo;
import com.tencent.assistant.model.SimpleAppModel;
import com.tencent.assistant.model.StatisticTransmitInfo;
import com.tencent.assistant.utils.HandlerUtils;
import com.tencent.assistant.utils.ViewUtils;
import com.tencent.assistant.utils.XLog;
import com.tencent.qqappmarket.hd.R;
import com.tencent.qqappmarket.hd.manager.MgrSuggestManager;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import unnamed.ManagerBaseViewFindClickListener;
import unnamed.ManagerBaseViewRefreshTask;
import unnamed.ManagerBaseViewScrollListener;
import unnamed.ManagerBaseViewTopicClickListener;
import unnamed.ManagerBaseViewUpdateTask;

public abstract class ManagerBaseView extends RelativeLayout {
	
	public IManagerBaseAdapter adapter;
	private MgrSuggestListAdapter suggestAdapter = null;
	private View suggestContainer;
	private View suggestFooter;
	private ListView suggestList;
	public View contentView;
	/**
	 * Once the factory has given it a positive scale, computeScale reuses that value.
	 */
	private final ItemConfig itemConfig = new ItemConfig(1);
	/**
	 * Shared as invalidater by both the main and the suggestion adapters.
	 */
	protected ListViewScrollListener scrollListener = new ManagerBaseViewScrollListener(this);
	/**
	 * Keeps relayout to at most one successful run per instance.
	 */
	protected boolean scaleApplied = false;
	private View.OnClickListener findClickListener = new ManagerBaseViewFindClickListener(this);
	/**
	 * The same object as this, returned by accessSelf for the helper classes.
	 */
	private final ManagerBaseView self = this;
	
	// Accessors used by the helper listeners and tasks
	public static View accessSuggestContainer(ManagerBaseView view) {
		return view.suggestContainer;
	}
	
	public static void accessAddMoreInfo(ManagerBaseView view, int acquire, StatisticTransmitInfo transmitInfo) {
		view.addMoreInfo(acquire, transmitInfo);
	}
	
	public static void accessLoadSuggestions(ManagerBaseView view) {
		view.loadSuggestions();
	}
	
	public static ManagerBaseView accessSelf(ManagerBaseView view) {
		return view.self;
	}
	
	public abstract int getViewType();
	
	public ManagerBaseView(Context context) {
		super(context);
	}

	public ManagerBaseView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ManagerBaseView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public abstract void onRefresh();
	
	protected abstract int getTitleResId();
	
	protected abstract int getIconResId();
	
	protected abstract void relayout(float scaleX);
	
	protected abstract IManagerBaseAdapter createAdapter(Context context);
	
	/**
	 * Reuses a positive cached scale. Otherwise it sets the item width from a dimension and the
	 * total from the content width, and returns what the factory computes. A non-positive result
	 * is returned as is, and callers relayout only when it is positive.
	 */
	public float computeScale() {
		float sc = 1f;
		if (itemConfig.getScale() > 0) {
			sc = itemConfig.getScale();
		} else {
			itemConfig.itemWidth = getResources().getDimension(R.dimen.appdetail_summary_item_width);
			itemConfig.totalSize = ViewUtils.getContentWidth();
			ScreenAdapterFactory.getInstance().applyConfig(itemConfig);
			sc = itemConfig.getScale();
		}
		return sc;
	}
	
	/**
	 * Shows suggestions when there is no adapter or the adapter has no content, and hides them
	 * otherwise. It returns true only when shown, and false when the container is missing.
	 */
	protected boolean updateSuggestVisibility() {
		boolean shown = false;
		if (suggestContainer != null) {
			int vis = View.GONE;
			if (adapter == null || !adapter.hasContent()) {
				// show suggestions
				vis = View.VISIBLE;
			} else {
				vis = View.GONE;
			}
			suggestContainer.setVisibility(vis);
			if (vis == View.VISIBLE) {
				scheduleVisibilityUpdate();
			}
			
			shown = vis == View.VISIBLE;
		}
		return shown;
	}
	
	/**
	 * Returns true only when the container exists and visible is true.
	 */
	protected boolean setSuggestVisible(boolean visible) {
		int diff = 0;
		if (suggestContainer != null) {
			suggestContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
			diff = visible ? 1 : 0;
			if (visible) {
				scheduleVisibilityUpdate();
			}
		}
		return diff != 0;
	}
	
	/**
	 * Shows up to six suggested apps that are not installed yet.
	 */
	private void loadSuggestions() {
		// Collects installed package names from the local APK list, then walks the suggestion list
		// in order, keeping apps whose package is not installed and stopping at 6.
		List<SimpleAppModel> suggestApps = new ArrayList<SimpleAppModel>();
		List<SimpleAppModel> list = MgrSuggestManager.getInstance().getSuggestList();
		if (list != null) {
			Set<String> installedPackages = new HashSet<String>();
			List<LocalApkInfo> apks = ApkResourceManager.getInstance().getAllApkInfos();
			if (apks != null) {
				for (LocalApkInfo app : apks) {
					installedPackages.add(app.packageName);
				}
			}
			for (SimpleAppModel app : list) {
				if (!installedPackages.contains(app.packageName)) {
					suggestApps.add(app);
					if (suggestApps.size() >= 6) {
						break;
					}
				}
			}
		}
		// 0 to 3 kept apps hide the footer and drop the adapter, while 4 to 6 fill the list. The
		// container's own visibility is left unchanged either way.
		if (suggestApps == null || suggestApps.size() <= 3) {
			hideSuggestions();
		} else {
			if (suggestList != null) {
				if (suggestAdapter == null) {
					// The adapter is reused across loads and emptied before refilling.
					suggestAdapter = new MgrSuggestListAdapter(getContext());
				}
				suggestAdapter.clearItems();
				suggestAdapter.addItems(suggestApps);
				suggestList.setAdapter(suggestAdapter);
				// Page fields come from addMoreInfo for this view type plus page3 "_3_3".
				// sourcePage3 is copied only outside pop mode.
				StatisticTransmitInfo info = new StatisticTransmitInfo();
				addMoreInfo(getViewType(), info);
				info.page3 = "_3_3";
				if (!PopMainFrameworkActivity.isPopMode) {
					info.sourcePage3 = info.page3;
				}
				suggestAdapter.setTransmitInfo(info);
				// The padding is scaled and taken off both sides. For example, content 1000,
				// padding 36 and scale 1.5 give 1000 − 108 = 892, truncated to int.
				float dp_36 = getContext().getResources().getDimension(R.dimen.app_detail_card_normal_padding);
				suggestAdapter.adjustScreenConfig(1,
						(int) (ViewUtils.getContentWidth() - dp_36 * computeScale() * 2.0F));
				suggestAdapter.setInvalidater(scrollListener);
				suggestAdapter.notifyDataSetChanged();
				if (suggestFooter != null) {
					suggestFooter.setVisibility(View.VISIBLE);
				}
				StatisticManager.reportDetailed(info.page1, info.page2, info.page3, null, null, null,
						"6", info.sourcePage1, info.sourcePage2, info.sourcePage3, info.sourcePage4, info.sourcePage5, "2");
			}
		}
	}
	
	/**
	 * Only the footer and adapter are reset, so the next load creates a fresh adapter.
	 */
	private void hideSuggestions() {
		if (suggestFooter != null) {
			suggestFooter.setVisibility(View.GONE);
		}
		if (suggestAdapter != null) {
			suggestAdapter.clearItems();
			suggestAdapter = null;
		}
	}
	
	/**
	 * Posted to the main handler with a 200 ms delay.
	 */
	private void scheduleVisibilityUpdate() {
		HandlerUtils.getMainHandler().postDelayed(new ManagerBaseViewRefreshTask(this), 200L);
	}
	
	/**
	 * Needs a pulltofreshlistview child; without it adapter stays null, which the visibility
	 * checks treat as no content. Unlike the suggestion list, the main adapter gets the full
	 * content width.
	 */
	protected void initManagerAdapter() {
		contentView = findViewById(R.id.pulltofreshlistview);
		if (contentView != null) {
			adapter = createAdapter(contentView.getContext());
			if (adapter != null) {
				adapter.adjustScreenConfig(1, (int) ViewUtils.getContentWidth());
				adapter.setInvalidater(scrollListener);
			}
		}
	}
	
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// In the layout editor everything below is skipped.
		if(isInEditMode()) return;
		suggestContainer = findViewById(R.id.suggest_container);
		if (suggestContainer != null) {
			TextView titleTxt = (TextView) suggestContainer.findViewById(R.id.common_text);
			if (titleTxt != null) {
				titleTxt.setText(getTitleResId());
			}
			ImageView iconImg = (ImageView) suggestContainer.findViewById(R.id.common_icon);
			if (iconImg != null) {
				iconImg.setImageResource(getIconResId());
			}
			suggestFooter = suggestContainer.findViewById(R.id.show_more_suggestion_layout);
			suggestList = (ListView) suggestContainer.findViewById(R.id.suggest_list);
			
			View startFindView = suggestContainer.findViewById(R.id.suggest_submit_btn_layout);
			if (startFindView != null) {
				startFindView.setOnClickListener(new ManagerBaseViewTopicClickListener(this));
			}
		}
		// The suggestion views must be found first, because setSuggestVisible and the scaling
		// below use suggestContainer.
		initManagerAdapter();
		setSuggestVisible(false);
		if (!scaleApplied) {
			float sc = computeScale();
			if (sc > 0) {
				relayout(sc);
				scaleApplied = true;
			}
		}
		// The suggestion subtree is rescaled on every call, while the subclass relayout above runs
		// only once.
		float scale = computeScale();
		if (scale > 0 && suggestContainer != null) {
			RelayoutTool.relayoutViewHierarchy(suggestContainer, scale, true);
		}
	}
	
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// Acts only when the width really changes to a positive value and an adapter exists
		// without content. The task is posted rather than run inline, so it runs after this
		// callback returns.
		if (adapter != null &&  w != oldw && w > 0) {
			if (adapter != null && !adapter.hasContent()) {
				HandlerUtils.getMainHandler().post(new ManagerBaseViewUpdateTask(this));
			}
		}
	}
	
	/**
	 * 添加ST层级的处理
	 */
	private void addMoreInfo(int acquire , StatisticTransmitInfo transmitInfo) {
		// page1 is always "_1_13". sourcePage1 matches it except in pop mode, where source pages 1
		// and 2 come from the activity statics. View types 1, 2 and 3 set distinct page2 values,
		// copied to sourcePage2 outside pop mode. For example, type 2 outside pop mode gives
		// "_2_34" for both. Other types leave page2 unset.
		XLog.warn("stat_tag", "ManagerBaseView addMoreInfo");
		//添加通用的stInfo
		transmitInfo.page1 = "_1_13" ;
		transmitInfo.sourcePage1 = transmitInfo.page1;
		if(PopMainFrameworkActivity.isPopMode){
			transmitInfo.sourcePage1=PopMainFrameworkActivity.path1;
			transmitInfo.sourcePage2=PopMainFrameworkActivity.path2;
		}
		//添加子页面区分的stInfo
		switch (acquire) {
		case 1 :
			if (transmitInfo != null) {
				transmitInfo.page2 = "_2_31";
				if(!PopMainFrameworkActivity.isPopMode){
					transmitInfo.sourcePage2=transmitInfo.page2;
				}
				XLog.warn("stat_tag", "TaskmgrView onCreateView");
			}
			break;
		case 2 :
			if (transmitInfo != null) {
				transmitInfo.page2 = "_2_34";
				if(!PopMainFrameworkActivity.isPopMode){
					transmitInfo.sourcePage2=transmitInfo.page2;
				}
				XLog.warn("stat_tag", "AppUpdateView onCreateView");
			}
			break;
		case 3 :
			if (transmitInfo != null) {
				transmitInfo.page2 = "_2_35";
				if(!PopMainFrameworkActivity.isPopMode){
					transmitInfo.sourcePage2=transmitInfo.page2;
				}
				XLog.warn("stat_tag", "AppManagerFragment onCreateView");
			}
			break;

		default:
			break;
		}
	}
	
}
