/*
 * Adapts a map of home-page groups to their child models for an expandable list, building one card
 * or component per child and reporting each group's first exposure. setData copies the map into
 * groupChildren, rebuilds the groups list from its keys and sorts it; every position lookup then
 * goes through groups into groupChildren. getItemView switches on the child model's type to a
 * create method. Card types reuse a matching convertView and are placed in a grid using the
 * ItemConfig for that card type. Single-instance components (header, self update, friends play,
 * bottom, one subject view per group) are cached in fields. destroyComponents releases them and
 * nulls the context, so it must come last.
 */
package com.tencent.assistant.activity.fragment.adapter;
import com.tencent.qqappmarket.hd.R;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qq.AppService.AstApp;
import com.qq.st.StatisticManager;
import com.tencent.assistant.ScreenAdapters.FriendCardConfig;
import com.tencent.assistant.ScreenAdapters.GiftConfig;
import com.tencent.assistant.ScreenAdapters.HDCardConfig;
import com.tencent.assistant.ScreenAdapters.HomeCategoryConfig;
import com.tencent.assistant.ScreenAdapters.InstalledNecessaryConfig;
import com.tencent.assistant.ScreenAdapters.ItemConfig;
import com.tencent.assistant.ScreenAdapters.NormalCard2Config;
import com.tencent.assistant.ScreenAdapters.NormalCardConfig;
import com.tencent.assistant.ScreenAdapters.ScreenAdapterFactory;
import com.tencent.assistant.ScreenAdapters.ScreenAdapterHelper;
import com.tencent.assistant.ScreenAdapters.ScreenAdapterLocation;
import com.tencent.assistant.activity.fragment.model.HomeDataModel;
import com.tencent.assistant.activity.fragment.model.HomeGroupInfo;
import com.tencent.assistant.category.AdapterAppUIUpdater;
import com.tencent.assistant.category.RelayoutTool;
import com.tencent.assistant.component.BestHDCard;
import com.tencent.assistant.component.FriendsPlayComponent;
import com.tencent.assistant.component.GiftCard;
import com.tencent.assistant.component.HomeBottomComponent;
import com.tencent.assistant.component.HomeCategoryItem;
import com.tencent.assistant.component.HomeComponentView;
import com.tencent.assistant.component.HomeListHeaderComponent;
import com.tencent.assistant.component.HomeSubjectComponent;
import com.tencent.assistant.component.InstalledNecessaryComponent;
import com.tencent.assistant.component.NormalCard2;
import com.tencent.assistant.component.SelfUpdateComponent;
import com.tencent.assistant.component.invalidater.IViewInvalidater;
import com.tencent.assistant.component.txscrollview.TXImageView;
import com.tencent.assistant.login.LoginProxy;
import com.tencent.assistant.utils.ViewUtils;
import com.tencent.assistant.utils.XLog;
import com.tencent.qqappmarket.hd.jce.Banner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.HomeGroupClickListener;
import unnamed.HomeGroupComparator;
import unnamed.HomeGroupEntryComparator;

/**
 * Supplies group and child views plus the per-row and per-item layout answers that
 * AbsExpandableListAdapter asks for, and implements the view-updater interface so components built
 * with this adapter can call back into it.
 */
public class HomeAdapter extends AbsExpandableListAdapter implements AdapterAppUIUpdater.IAdapterViewUpdater {
	private LayoutInflater inflater;

	private Context context;

	private InstalledNecessaryComponent installedNecessaryComponent;
	private SelfUpdateComponent selfUpdateComponent;

	/** adapter管理的所有的child数据，对外不可控制 */
	private LinkedHashMap groupChildren = new LinkedHashMap();
	/** adapter管理的所有的组del数据，对外不可控制 */
	private ArrayList groups = new ArrayList();
	/**
	 * Owner list view; its width seeds every ItemConfig.totalSize, and setData and
	 * removeGroupByType ask it to expand the groups.
	 */
	private HomeComponentView componentView;
	/**
	 * Handed to every card and component at creation, so setInvalidater must be called before the
	 * first view is built for new views to receive it.
	 */
	private IViewInvalidater invalidater;
	
	/**
	 * Scale and margin source for most non-grid components and for group headers, besides laying
	 * out its own card type.
	 */
	public ItemConfig normalCard2Config;
	private ItemConfig giftConfig;
	private ItemConfig hdCardConfig;
	private ItemConfig friendCardConfig;
	private ItemConfig normalCardConfig;
	private ItemConfig installedNecessaryConfig;
	private ItemConfig homeCategoryConfig;

	/**
	 * Single cached instances, created on first request and kept until destroyComponents.
	 */
	private HomeListHeaderComponent listHeaderComponent;
	private FriendsPlayComponent friendsPlayComponent;
	/**
	 * One HomeSubjectComponent per HomeGroupInfo key, created lazily in createSubjectView.
	 */
	private LinkedHashMap subjectComponents;
	private HomeBottomComponent bottomComponent;
	
	/** 记录暴露的点，以便点不重复上报 */
	private LinkedHashMap exposedGroups ;

	private boolean dataLoaded = false;
	private AstApp app;

	/** 供组点击监听和排序器访问内部数据 */
	public static ArrayList getGroups(HomeAdapter adapter) {
		return adapter.groups;
	}

	/**
	 * Static accessor, like getGroups above, for helper classes that hold this adapter but not its
	 * private fields.
	 */
	public static Context getContext(HomeAdapter adapter) {
		return adapter.context;
	}

	/**
	 * componentView must be non-null here because initConfigs reads its list view width.
	 */
	public HomeAdapter(Context c, HomeComponentView view) {
		context = c;
		componentView = view;
		inflater = LayoutInflater.from(context);
		app = AstApp.getInstanceBlocking();
		// Runs after context and componentView are set, since each config needs both.
		initConfigs();
		// Created after initConfigs; a group exposed here stays recorded until clearExposed.
		exposedGroups = new LinkedHashMap();
	}

	/**
	 * Empty: all teardown happens in destroyComponents.
	 */
	public void release() {
	}

	/**
	 * Only the list header gets lifecycle calls; the other components receive none here.
	 */
	public void resumeComponents() {
		if (listHeaderComponent != null)
			listHeaderComponent.onResume();
	}

	public void pauseComponents() {
		if (listHeaderComponent != null) {
			listHeaderComponent.onPause();
		}
	}

	/**
	 * Creates each of the seven configs once, seeding totalSize with the list width, then
	 * reapplies all of them through the factory. If the list has not yet been laid out its width
	 * is 0, which refreshConfigWidths later repairs. The second number passed to each constructor
	 * is 6 for the six-per-row card types and 3 for the three-per-row ones.
	 */
	private void initConfigs() {
		if (normalCard2Config == null) {
			normalCard2Config = new NormalCard2Config(context, 6);
			normalCard2Config.totalSize = componentView.getListView().getWidth();
		}
		ScreenAdapterFactory.getInstance().applyConfig(normalCard2Config);

		if (giftConfig == null) {
			giftConfig = new GiftConfig(context, 3);
			giftConfig.totalSize = componentView.getListView().getWidth();
		}
		ScreenAdapterFactory.getInstance().applyConfig(giftConfig);

		if (hdCardConfig == null) {
			hdCardConfig = new HDCardConfig(context, 3);
			hdCardConfig.totalSize = componentView.getListView().getWidth();
		}
		ScreenAdapterFactory.getInstance().applyConfig(hdCardConfig);

		if (friendCardConfig == null) {
			friendCardConfig = new FriendCardConfig(context, 3);
			friendCardConfig.totalSize = componentView.getListView().getWidth();
		}
		ScreenAdapterFactory.getInstance().applyConfig(friendCardConfig);

		if (normalCardConfig == null) {
			normalCardConfig = new NormalCardConfig(context, 6);
			normalCardConfig.totalSize = componentView.getListView().getWidth();
		}
		ScreenAdapterFactory.getInstance().applyConfig(normalCardConfig);

		if (installedNecessaryConfig == null) {
			installedNecessaryConfig = new InstalledNecessaryConfig(context, 6);
			installedNecessaryConfig.totalSize = componentView.getListView().getWidth();
		}
		ScreenAdapterFactory.getInstance().applyConfig(installedNecessaryConfig);

		if (homeCategoryConfig == null) {
			homeCategoryConfig = new HomeCategoryConfig(context, 6);
			homeCategoryConfig.totalSize = componentView.getListView().getWidth();
		}
		ScreenAdapterFactory.getInstance().applyConfig(homeCategoryConfig);
	}

	/**
	 * Fills in the width only for configs whose totalSize is still 0 or negative and reapplies
	 * them. For example, a config built before layout with totalSize 0 gets the new width of 1240,
	 * while one already at 1200 keeps 1200.
	 */
	public void refreshConfigWidths(int oldWidth, int newWdith) {
		// A zero old or new width is treated as invalid, so no config changes.
		if (oldWidth == 0 || newWdith == 0) {
			// invalid params do nothing
			return;
		}

		if (normalCard2Config != null && normalCard2Config.totalSize <= 0) {
			normalCard2Config.totalSize = newWdith;
			ScreenAdapterFactory.getInstance().applyConfig(normalCard2Config);
		}
		if (giftConfig != null && giftConfig.totalSize <= 0) {
			giftConfig.totalSize = newWdith;
			ScreenAdapterFactory.getInstance().applyConfig(giftConfig);
		}
		if (hdCardConfig != null && hdCardConfig.totalSize <= 0) {
			hdCardConfig.totalSize = newWdith;
			ScreenAdapterFactory.getInstance().applyConfig(hdCardConfig);
		}
		if (friendCardConfig != null && friendCardConfig.totalSize <= 0) {
			friendCardConfig.totalSize = newWdith;
			ScreenAdapterFactory.getInstance().applyConfig(friendCardConfig);
		}
		if (normalCardConfig != null && normalCardConfig.totalSize <= 0) {
			normalCardConfig.totalSize = newWdith;
			ScreenAdapterFactory.getInstance().applyConfig(normalCardConfig);
		}
		if (installedNecessaryConfig != null && installedNecessaryConfig.totalSize <= 0) {
			installedNecessaryConfig.totalSize = newWdith;
			ScreenAdapterFactory.getInstance().applyConfig(installedNecessaryConfig);
		}
		if (homeCategoryConfig != null && homeCategoryConfig.totalSize <= 0) {
			homeCategoryConfig.totalSize = newWdith;
			ScreenAdapterFactory.getInstance().applyConfig(homeCategoryConfig);
		}
	}

	/**
	 * Tears down every cached component in the order they are held, then drops references to the
	 * invalidater, view, context and configs and forgets exposures. The create methods read
	 * context and the configs, so no view should be requested afterwards.
	 */
	public void destroyComponents() {
		if (installedNecessaryComponent != null) {
			installedNecessaryComponent.onDestroy();
			installedNecessaryComponent.removeAllViews();
			installedNecessaryComponent = null;
		}

		if (selfUpdateComponent != null) {
			selfUpdateComponent.onDestroy();
			selfUpdateComponent.removeAllViews();
			selfUpdateComponent = null;
		}

		if (listHeaderComponent != null) {
			listHeaderComponent.onDestroy();
			listHeaderComponent.removeAllViews();
			listHeaderComponent = null;
		}

		if (bottomComponent != null) {
			bottomComponent.onDestroy();
			bottomComponent.removeAllViews();
			bottomComponent = null;
		}

		if (friendsPlayComponent != null) {
			friendsPlayComponent.onDestroy();
			friendsPlayComponent.removeAllViews();
			friendsPlayComponent = null;
		}

		// Subject components are only told onDestroy, without removeAllViews, before the map
		// itself is dropped.
		if (subjectComponents != null) {
			for (Iterator ite = subjectComponents.values().iterator(); ite
					.hasNext();) {
				HomeSubjectComponent component = (HomeSubjectComponent) ite.next();
				component.onDestroy();
			}
			subjectComponents.clear();
			subjectComponents = null;
		}

		invalidater = null;
		componentView = null;
		context = null;

		normalCard2Config = null;
		giftConfig = null;
		hdCardConfig = null;
		friendCardConfig = null;
		normalCardConfig = null;
		installedNecessaryConfig = null;
		clearExposed();
	}

	/**
	 * Affects only views created after this call; existing cards keep the invalidater they were
	 * built with.
	 */
	public void setInvalidater(IViewInvalidater invalidater) {
		this.invalidater = invalidater;
	}

	/**
	 * Lets each group report exposure again on its next display, e.g. after a data refresh.
	 */
	public void clearExposed() {
		if (exposedGroups != null)
			exposedGroups.clear();
	}

	/**
	 * Clears both collections together so getGroupCount and getGroup stay consistent; no
	 * notifyDataSetChanged is sent.
	 */
	public void clearGroups() {
		if (groupChildren != null)
			groupChildren.clear();
		if (groups != null)
			groups.clear();
	}

	/**
	 * Keys must be HomeGroupInfo and values ArrayLists of HomeDataModel, as getChild and
	 * getItemCount cast them.
	 */
	public void setData(Map m) {
		// A null or empty map is ignored, so the previous groups stay on screen rather than being
		// cleared.
		if (m == null || m.size() <= 0) {
			return;
		}
		// Replaces rather than merges, keeping the map's key order as the starting group order.
		groupChildren.clear();
		groupChildren.putAll(m);
		// 刷新
		Set keys = groupChildren.keySet();
		// groups is rebuilt from the map keys so the two collections hold the same group objects,
		// which groupChildren lookups rely on.
		groups.clear();
		for (Iterator iterator = keys.iterator(); iterator.hasNext();) {
			Object key = iterator.next();
			groups.add((HomeGroupInfo) key);
		}
		// 排序
		sortGroups();
		// Expansion runs before notifyDataSetChanged so the list redraws with the new groups
		// already open.
		if (componentView!=null) {
			componentView.expandGroup();
		}
		notifyDataSetChanged();
	}

	/**
	 * Group order comes from HomeGroupComparator, which reads this adapter's data through the
	 * static accessors.
	 */
	private void sortGroups() {
		if (groups != null && groupChildren != null) {
			Collections.sort(groups, new HomeGroupComparator(this));
			ArrayList l = new ArrayList(groupChildren.entrySet());
			Collections.sort(l, new HomeGroupEntryComparator(this));
		}
	}

	/**
	 * 移除类型为key的组
	 * @param key 组类型
	 */
	public void removeGroupByType(int key) {
		// Finds only the first group whose type equals key; any later group of the same type
		// stays.
		HomeGroupInfo target = null;
		for (HomeGroupInfo groupInfo : (ArrayList<HomeGroupInfo>) groups) {
			if (groupInfo.type == key) {
				target = groupInfo;
				break;
			}
		}
		// When nothing matches, the method returns without expanding or notifying.
		if (target != null) {
			groups.remove(target);
			groupChildren.remove(target);
		} else {
			return;
		}
		if (componentView!=null) {
			componentView.expandGroup();
		}
		notifyDataSetChanged();
	}

	/**
	 * Resolves the group position through groups into groupChildren; the child list is assumed
	 * present and the position in range.
	 */
	@Override
	public Object getChild(int groupPosition, int childPosition) {
		if (groups != null && groupChildren != null && groupChildren.size() > 0) {
			ArrayList childs = (ArrayList) groupChildren.get(groups
					.get(groupPosition));
			return childs.get(childPosition);
		}
		return null;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Ids are plain positions; hasStableIds still returns true.
		return (long) childPosition;
	}

	@Override
	public Object getGroup(int groupPosition) {
		// Out-of-range or negative positions give null, which callers such as getGroupView and
		// getItemsPerRow treat as no group.
		if (groups != null && groups.size() > 0 && groupPosition < groups.size()&& groupPosition >= 0) {
			return groups.get(groupPosition);
		}
		return null;
	}

	@Override
	public int getGroupCount() {
		// The count comes from the map, not the list, so both must stay in step.
		if (groupChildren != null && groupChildren.size() > 0) {
			return groupChildren.size();
		}
		return 0;
	}

	@Override
	public long getGroupId(int groupPosition) {
		return (long) groupPosition;
	}

	/**
	 * Builds or reuses a header row holding a container, title and arrow through GroupListHolder.
	 */
	@Override
	public View getGroupView(final int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		HomeAdapter.GroupListHolder holder = null;
		// The inflater is re-created if missing, though the constructor already sets it.
		if (convertView == null) {
			if (inflater == null) {
				inflater = LayoutInflater.from(context);
			}
			convertView = inflater.inflate(R.layout.game_friends_title_item,null);

			holder = new HomeAdapter.GroupListHolder(this);
			holder.container = convertView.findViewById(R.id.gmg_container);
			holder.titleView = (TextView) convertView.findViewById(R.id.title);
			holder.arrowView = convertView.findViewById(R.id.arrow);
			convertView.setTag(holder);
		} else {
			holder = (HomeAdapter.GroupListHolder) convertView.getTag();
		}

		HomeGroupInfo group = (HomeGroupInfo) getGroup(groupPosition);

		// Group types 1, 2, 3, 16 and 17 get no visible header: the container's height is set to 0
		// and no title or listener is bound.
		if(group!=null&&(group.type==2||group.type==3||
				group.type==1||group.type==17||
				group.type==16)){
			// The container's existing params are assumed to be LinearLayout.LayoutParams.
			LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) holder.container.getLayoutParams();
			lp.height =0;
			holder.container.setLayoutParams(lp);
		}else{
			convertView.setVisibility(View.VISIBLE);
			if (groups != null) {
				holder.arrowView.setVisibility(View.VISIBLE);
				HomeGroupInfo groupInfo=(HomeGroupInfo) groups.get(groupPosition);
				holder.titleView.setText(groupInfo.title);
			}
			// Type 7 shows its arrow only when logged in; every other titled group shows the
			// arrow.
			if (group != null && group.type == 7) {
				if (LoginProxy.getInstance().isLoggedIn()) {
					holder.arrowView.setVisibility(View.VISIBLE);
				}else {
					holder.arrowView.setVisibility(View.GONE);
				}
			}
			// A new listener is attached on each bind so it carries the current position and
			// group.
			holder.arrowView.setOnClickListener(new HomeGroupClickListener(this,
					groupPosition, group));

			 // Resets the container's margins and marks it not recyclable on every bind.
			 recycleView(holder.container);
			 
			 // The tag flag limits the hierarchy rescale to once per container, since scaling
			 // twice would shrink or grow it again.
			 if (holder.container.getTag(R.id.tma_st_home_tag_key_flag) == null) {
				 relayoutView(holder.container, true, normalCard2Config);
				 holder.container.setTag(R.id.tma_st_home_tag_key_flag, true);
			}
		}

		return convertView;
	}

	/**
	 * Margins scale from normalCard2Config; e.g. leftEdgeMargin 20 and scale 1.5 give a 30 px left
	 * margin.
	 */
	private void recycleView(View view) {
		AbsExpandableListAdapter.LayoutParams lp = new AbsExpandableListAdapter.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		if (normalCard2Config != null) {
			lp.leftMargin = (int) (normalCard2Config.leftEdgeMargin * normalCard2Config.scale);
			lp.rightMargin = (int) (normalCard2Config.rightEdgeMargin * normalCard2Config.scale);
		}
		// Header rows are flagged not recyclable, unlike cards passed to markRecyclable.
		lp.recyclable = false;
		view.setLayoutParams(lp);
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return false;
	}

	/**
	 * Dispatches on the child model's type, 273 to 282. A missing model gives type -1, and an
	 * unknown type returns convertView unchanged.
	 */
	@Override
	public View getItemView(int groupPosition, int childPosition,
			View convertView, ViewGroup parent) {
		HomeDataModel model = (HomeDataModel) getChild(groupPosition,
				childPosition);
		// Defaults to -1 so a null model falls through the switch.
		int sec_lev = -1;
		if (model != null) {
			sec_lev = model.type;
		}
		// Exposure is reported before the view is built, once per group index, whatever the type.
		reportExposure(sec_lev, groupPosition, childPosition);
		View view = convertView;
		switch (sec_lev) {
		case 273:
			view = createSelfUpdateView(groupPosition, childPosition,
					convertView, parent);
			break;
		case 274:
			view = createSubjectView(groupPosition, childPosition, convertView,
					parent);
			break;
		case 275:
			view = createDesCard(groupPosition, childPosition, convertView,
					parent);
			break;
		case 276:
			view = createGiftView(groupPosition, childPosition, convertView,
					parent);
			break;
		case 277:
			view = createHdCardView(groupPosition, childPosition, convertView,
					parent);
			break;
		case 278:
			view = createFriendsPlayView(groupPosition, childPosition,
					convertView, parent);
			break;
		case 279:
			view = createListHeaderView(groupPosition, childPosition,
					convertView, parent);
			break;
		case 280:
			view = createCategoryItem(groupPosition, childPosition, convertView,
					parent);
			break;
		case 281:
			view = createBottomView(groupPosition, childPosition, convertView,
					parent);
			break;
		case 282:
			view = createCategoryLabelCard(groupPosition, childPosition,
					convertView, parent);
			break;
		}
		return view;
	}

	/**
	 * Maps the item type to a report path string, then reports only the first time a group index
	 * is seen. Type 279 reports once per banner link with that link's reportId; every other type
	 * sends one report with no id.
	 */
	private void reportExposure(int sec_lev, int groupIndex,int childPosition) {
		XLog.debug("exposure", "rectExposure type = "+sec_lev+" groupPosition = "+groupIndex+" realChildPosition = "+childPosition );
		String secLev = "";
		switch (sec_lev) {
		case 273:
			secLev = "_2_5";
			break;
		case 274:
			secLev = "_2_8";
			break;
		case 275:
			secLev = "_2_7";
			break;
		case 276:
			secLev = "_2_64";
			break;
		case 277:
			secLev = "_2_9";
			break;
		case 278:
			secLev = "_2_24";
			break;
		case 279:
			secLev = "_2_2";
			break;
		case 280:
			secLev = "_2_10";
			break;
		case 282:
			secLev = "_2_6";
			break;
		}
		//已经曝光过的组不重复上报
		Integer itemClicked = (Integer) this.exposedGroups.get(groupIndex);
		// A recorded group returns here, so later children of the same group add no reports.
		if (itemClicked != null) {
			return;
		}else {
			if (itemClicked == null) {
				// The group is recorded before reporting, so it is marked even if the report call
				// fails.
				this.exposedGroups.put(groupIndex, sec_lev);
			}
			//在首页列表头，每个入口单独上报
			if (sec_lev==279) {
				// Reads the child again to reach its banner links; a missing model or banner sends
				// nothing although the group is already marked.
				HomeDataModel model = (HomeDataModel) this.getChild(groupIndex, childPosition);
				if (model!=null
						&& model.banner!=null) {
					for (Banner banner : (ArrayList<Banner>) model.banner.bannerLinks) {
					    StatisticManager.reportDetailed("_1_1",secLev,banner.reportId,null,null,String.valueOf(groupIndex),"6","_1_1",secLev,banner.reportId,null,null,"2");
                         XLog.debug("exposure", "1 rectExposure type = "+sec_lev+" groupPosition = "+groupIndex+" realChildPosition = "+childPosition+" sec_lev = "+secLev );
					}
				}
			}else {
				 // Type 281 has no mapping above, so its report uses the initial path string.
				 StatisticManager.reportDetailed("_1_1",secLev,null,null,null,String.valueOf(groupIndex),"6","_1_1",secLev,null,null,null,"2");
	             XLog.debug("exposure", "2 rectExposure type = "+sec_lev+" groupPosition = "+groupIndex+" realChildPosition = "+childPosition+" sec_lev = "+secLev );
			}
		}
	
	}

	/**
	 * Reuses a HomeCategoryItem convertView; only a newly created one is rescaled. Grid placement
	 * is applied on every bind because the position changes with reuse.
	 */
	private View createCategoryItem(int groupPosition, int childPosition,
			View convertView, ViewGroup parent) {
		HomeCategoryItem view;
		boolean relayout = false;
		// A reused view keeps its earlier invalidater and scale; only its data and position are
		// rebound.
		if (convertView != null && convertView instanceof HomeCategoryItem) {
			relayout = false;
			view = (HomeCategoryItem) convertView;
		} else {
			view = new HomeCategoryItem(context);
			view.setInvalidater(invalidater);
			relayout = true;
		}
		HomeDataModel model = (HomeDataModel) getChild(groupPosition,
				childPosition);
		if (model != null) {
			if (model.category != null && model.category.banner != null) {
				view.setPath("_1_1",
						"_2_10",
						model.category.banner.reportId);
				view.fillValue(model.category.banner);
			}
			// Passes 12 items in rows of 6 for category items.
			if (homeCategoryConfig != null) {
				relayoutCard(childPosition, view, relayout, 12,
						6, homeCategoryConfig);
			}
			// Tags the view recyclable with type 280 so it can come back as a convertView.
			markRecyclable(view, 280);
			convertView = view;
		}
		return convertView;
	}

	/**
	 * Ignores convertView and returns the component cached for this group. Data and layout are
	 * applied only when the component is first created, so later binds show the original data.
	 */
	private View createSubjectView(int groupPosition, int childPosition,
			View convertView, ViewGroup parent) {
		boolean relayout = false;
		// The map is created lazily and is dropped in destroyComponents.
		if (subjectComponents == null) {
			subjectComponents = new LinkedHashMap();
		}

		HomeGroupInfo group = (HomeGroupInfo) getGroup(groupPosition);

		// Keyed by the HomeGroupInfo object, so a new group object from setData gets a new
		// component.
		if (subjectComponents.get(group) == null) {
			HomeSubjectComponent component = new HomeSubjectComponent(context);
			component.setInvalidater(invalidater);
			subjectComponents.put(group, component);
			relayout = true;
		}

		HomeSubjectComponent component = (HomeSubjectComponent) subjectComponents
				.get(group);
		// relayout is true only for the call that created this group's component.
		if (relayout) {
			HomeDataModel model = (HomeDataModel) getChild(groupPosition,
					childPosition);
			if (model != null && model.subject != null && component != null) {
				component.setUnion(model.subject.union);
				component.setPath("_1_1", "_2_8", model.subject.union.reportId,null);
				component.refreshData(model.subject.apps);
			}

			AbsExpandableListAdapter.LayoutParams params = new AbsExpandableListAdapter.LayoutParams(
					ViewGroup.LayoutParams.FILL_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			// Vertical margins come from normalCard2Config padding times its scale.
			params.topMargin = (int) (normalCard2Config.paddingTop * normalCard2Config.scale);
			params.bottomMargin = (int) (normalCard2Config.paddingBottom * normalCard2Config.scale);
			params.recyclable = false;
			params.groupIndex = groupPosition;
			params.childIndex = childPosition;
			if (params != null && component != null) {
				component.setLayoutParams(params);
			}

			if (component != null) {
				// The tip icon is rescaled by the full scale, while the cards below use scale over
				// scale2 in relayoutCard.
				RelayoutTool.relayoutViewHierarchy(component.union_tip_icon,
						normalCard2Config.scale, true);
			}

			// Each card inside the subject is placed as one of 6 items in a row of 6, and the tag
			// flag keeps it from being rescaled twice.
			if (component != null) {
				List cardList = component.cardList;
				if (cardList != null) {
					for (int i = 0; i < cardList.size(); i++) {
						View cardView = (View) cardList.get(i);
						if (cardView.getTag(R.id.tma_st_home_tag_key_flag) == null) {
							if (normalCardConfig != null) {
								relayoutCard(i, (View) cardList.get(i), true,
										6,
										6,
										normalCardConfig);
							}
							cardView.setTag(R.id.tma_st_home_tag_key_flag, true);
						}
					}
				}
			}
		}
		return component;
	}

	/**
	 * One bottom component is shared; its tips and layout params are refreshed on every bind.
	 */
	private View createBottomView(int groupPosition, int childPosition,
			View convertView, ViewGroup parent) {
		if (bottomComponent == null) {
			bottomComponent = new HomeBottomComponent(context);
		}
		HomeDataModel model = (HomeDataModel) getChild(groupPosition,
				childPosition);
		if (model != null
				&& model.chicken != null) {
			// A new random tip text is requested on each bind of this child.
			bottomComponent.updateTips(model.chicken.getRandomText());
		}
		// All four margins are normalCard2Config values times its scale.
		AbsExpandableListAdapter.LayoutParams params = new AbsExpandableListAdapter.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		params.leftMargin = (int) (normalCard2Config.leftEdgeMargin * normalCard2Config.scale);
		params.rightMargin = (int) (normalCard2Config.rightEdgeMargin * normalCard2Config.scale);
		params.topMargin = (int) (normalCard2Config.paddingTop * normalCard2Config.scale);
		params.bottomMargin = (int) (normalCard2Config.paddingBottom * normalCard2Config.scale);
		params.recyclable = false;
		bottomComponent.setLayoutParams(params);
		return bottomComponent;
	}

	/**
	 * Creates the header once and sizes it then; later binds return the cached view without
	 * refreshing its banners or entrances.
	 */
	private View createListHeaderView(int groupPosition, int childPosition,
			View convertView, ViewGroup parent) {
		boolean relayout = false;
		if (listHeaderComponent == null) {
			listHeaderComponent = new HomeListHeaderComponent(context);
			relayout = true;
		}
		// Only the creating call fills banners and entrances.
		if (!relayout) {
			return listHeaderComponent;
		}
		HomeDataModel model = (HomeDataModel) getChild(groupPosition,
				childPosition);
		if (model != null && model.banner != null) {
			listHeaderComponent.refreshBanner(model.banner.banners);
			listHeaderComponent.refreshEntrance(model.banner.bannerLinks);
		}

		AbsExpandableListAdapter.LayoutParams params = new AbsExpandableListAdapter.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		params.leftMargin = (int) (normalCard2Config.leftEdgeMargin * normalCard2Config.scale);
		params.rightMargin = (int) (normalCard2Config.rightEdgeMargin * normalCard2Config.scale);
		params.topMargin = (int) (normalCard2Config.paddingTop * normalCard2Config.scale);
		// The bottom margin is 30 dp times the scale.
		params.bottomMargin = (int) (ViewUtils.dipToPx(context, 30.0F) * normalCard2Config.scale);
		// Width is the screen width less both side margins; e.g. 1280 minus 20 and 20 gives 1240.
		params.width = ViewUtils.getScreenWidth() - params.leftMargin
				- params.rightMargin;
		params.height = (int) (ViewUtils.dipToPx(context, 200.0F) * normalCard2Config.scale);
		params.recyclable = false;
		listHeaderComponent.setLayoutParams(params);

		LinearLayout.LayoutParams sub_params = (android.widget.LinearLayout.LayoutParams) listHeaderComponent.banner
				.getLayoutParams();
		// The banner takes 822 dp times the scale and the quick entrance gets what is left: with
		// 1240 total and an 822 px banner, 418 px.
		sub_params.width = (int) (ViewUtils.dipToPx(context, 822.0F) * normalCard2Config.scale);
		sub_params.height = (int) (ViewUtils.dipToPx(context, 200.0F) * normalCard2Config.scale);
		listHeaderComponent.banner.setLayoutParams(sub_params);

		LinearLayout.LayoutParams sub_params2 = (android.widget.LinearLayout.LayoutParams) listHeaderComponent.quick_entrance
				.getLayoutParams();
		// Quick entrance width is whatever the banner leaves.
		sub_params2.width = params.width - sub_params.width;
		sub_params2.height = (int) (ViewUtils.dipToPx(context, 200.0F) * normalCard2Config.scale);
		listHeaderComponent.quick_entrance.setLayoutParams(sub_params2);

		List views = listHeaderComponent.quick_entrance.views;
		for (int i = 0; i < views.size(); i++) {
			TXImageView imageView = (TXImageView) views.get(i);
			LinearLayout.LayoutParams sub_params3 = (android.widget.LinearLayout.LayoutParams) imageView
					.getLayoutParams();
			// Each entrance image gets half the entrance width and half its height, a two-by-two
			// grid; e.g. 418 by 200 gives 209 by 100 per image.
			sub_params3.width = sub_params2.width / 2;
			sub_params3.height = sub_params2.height / 2;
			imageView.setLayoutParams(sub_params3);
		}

		return listHeaderComponent;
	}

	/**
	 * Built and filled only once; later binds return the cached component with its first data.
	 */
	private View createSelfUpdateView(int groupPosition, int childPosition,
			View convertView, ViewGroup parent) {
		boolean relayout = false;
		if (selfUpdateComponent == null) {
			selfUpdateComponent = new SelfUpdateComponent(context, this);
			selfUpdateComponent.setInvalidater(invalidater);
			relayout = true;
		}
		if (!relayout) {
			return selfUpdateComponent;
		}
		HomeDataModel model = (HomeDataModel) getChild(groupPosition,
				childPosition);
		if (model != null && model.selfUpdate != null) {
			selfUpdateComponent.fillValue(model.selfUpdate.info);
		}
		// Applies the shared margins before the hierarchy is rescaled.
		cacheView(selfUpdateComponent);
		// Uses the ratio of scale to scale2, like relayoutView and relayoutCard.
		float scale = normalCard2Config.scale
				/ normalCard2Config.scale2;
		RelayoutTool.relayoutViewHierarchy(selfUpdateComponent, scale, false);
		return selfUpdateComponent;
	}

	/**
	 * Side margins come from normalCard2Config, with a 14 dp bottom margin, each times the scale;
	 * the view is flagged not recyclable.
	 */
	public void cacheView(View view) {
		AbsExpandableListAdapter.LayoutParams cacheParams = new AbsExpandableListAdapter.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		cacheParams.leftMargin = (int) (normalCard2Config.leftEdgeMargin * normalCard2Config.scale);
		cacheParams.rightMargin = (int) (normalCard2Config.rightEdgeMargin * normalCard2Config.scale);
		cacheParams.bottomMargin = (int) (ViewUtils.dipToPx(context, 14.0F) * normalCard2Config.scale);
		cacheParams.recyclable = false;
		view.setLayoutParams(cacheParams);
	}

	/**
	 * A NormalCard2 in category-label style for type 282. A reused NormalCard2 keeps the style it
	 * was created with, so a des-style card could come back here.
	 */
	private View createCategoryLabelCard(int groupPosition, int childPosition,
			View convertView, ViewGroup parent) {
		NormalCard2 view;
		boolean relayout = false;
		if (convertView != null && convertView instanceof NormalCard2) {
			view = (NormalCard2) convertView;
			relayout = false;
		} else {
			view = new NormalCard2(context);
			// Style and invalidater are set only on creation.
			view.setCardStyle(NormalCard2.CARD_STYLE.STYLE_CATEGORY_LABEL);
			view.setInvalidater(invalidater);
			relayout = true;
		}
		HomeDataModel model = (HomeDataModel) getChild(groupPosition,
				childPosition);
		if (model != null) {
			if (model.normal != null && model.normal.app != null) {
				// The path is set only when the group exists, but the values passed do not depend
				// on the group.
				HomeGroupInfo group = (HomeGroupInfo) getGroup(groupPosition);
				if (group != null)
					view.setPath("_1_1", "_2_6",null, null,"_1_1", "_2_6",null, null,null);
				// Module type 0 here, 1 for des cards.
				view.setModuleType((byte) 0);
				view.fillValue(model.normal.app, true);
			}
			if (normalCard2Config != null) {
				relayoutCard(childPosition, view, relayout,
						12,
						6, normalCard2Config);
			}
			// Recyclable under the model's own type, which is 282 when reached from getItemView.
			markRecyclable(view, model.type);
			convertView = view;
		}
		return convertView;
	}

	/**
	 * Same flow as createCategoryLabelCard but with the des style, module type 1 and its own
	 * report path.
	 */
	private View createDesCard(int groupPosition, int childPosition,
			View convertView, ViewGroup parent) {
		NormalCard2 view;
		boolean relayout = false;
		if (convertView != null && convertView instanceof NormalCard2) {
			view = (NormalCard2) convertView;
			relayout = false;
		} else {
			view = new NormalCard2(context);
			// Style is fixed at creation; only data and position are rebound when reused.
			view.setCardStyle(NormalCard2.CARD_STYLE.STYLE_DES);
			view.setInvalidater(invalidater);
			relayout = true;
		}
		HomeDataModel model = (HomeDataModel) getChild(groupPosition,
				childPosition);
		if (model != null) {
			if (model.normal != null && model.normal.app != null) {
				HomeGroupInfo group = (HomeGroupInfo) getGroup(groupPosition);
				if (group != null)
					view.setPath("_1_1","_2_7",null,null, "_1_1","_2_7",null,null,null);
				// Module type 1 distinguishes des cards from category-label cards, which pass 0.
				view.setModuleType((byte) 1);
				view.fillValue(model.normal.app, true);
			}
			if (normalCard2Config != null) {
				relayoutCard(childPosition, view, relayout,
                        12,
                        6, normalCard2Config);
			}
			markRecyclable(view, model.type);
			convertView = view;
		}
		return convertView;
	}

	/**
	 * Rescales the whole hierarchy by scale over scale2 only when relayout is true, leaving layout
	 * params alone (false flag), unlike relayoutCard.
	 */
	private void relayoutView(View view, boolean relayout, ItemConfig config) {
		if (relayout) {
			float scale = config.scale
					/ config.scale2;
			RelayoutTool.relayoutViewHierarchy(view, scale, false);
		}
	}

	/**
	 * Rescales a new card once, then always recomputes its row and column from position within
	 * totalCount items of numPerLine per row and lets the helper apply the config's margins for
	 * that cell.
	 */
	private void relayoutCard(int position, View view, boolean relayout,
			int totalCount, int numPerLine, ItemConfig config) {
		if (relayout) {
			float scale = config.scale
					/ config.scale2;
			RelayoutTool.relayoutViewHierarchy(view, scale, true);
		}
		// Location is computed on every call because a reused card can land in a different cell.
		byte rowColumn = ScreenAdapterLocation
				.computeLocation(position, totalCount, numPerLine);
		// Applied even when relayout is false, so reused cards get the margins for their new
		// position.
		ScreenAdapterHelper.applyLayout(rowColumn, view, config, true);
	}

	/**
	 * Gift cards are laid out as 3 items in rows of 3 with giftConfig.
	 */
	private View createGiftView(int groupPosition, int childPosition,
			View convertView, ViewGroup parent) {
		boolean relayout = false;
		GiftCard view;
		if (convertView != null && convertView instanceof GiftCard) {
			relayout = false;
			view = (GiftCard) convertView;
		} else {
			view = new GiftCard(context);
			view.setInvalidater(invalidater);
			relayout = true;
		}
		HomeDataModel model = (HomeDataModel) getChild(groupPosition,
				childPosition);
		if (model != null) {
			// The child position is passed to fillValue as well as to the layout.
			if (model.giftApp != null && view != null) {
				view.fillValue(model.giftApp, childPosition);
			}
			// The report path carries the gift's reportId when present, otherwise null.
			if (model.giftApp != null) {
				view.setPath("_1_1", "_2_64", model.giftApp.reportId,"_1_1", "_2_64", null);
			} else {
				view.setPath("_1_1", "_2_64",null, "_1_1", "_2_64",null);
			}
			// If giftConfig is null after destroyComponents, the card is returned unplaced.
			if (giftConfig != null) {
				relayoutCard(childPosition, view, relayout,
                        3,
						3, giftConfig);
			}
			markRecyclable(view, 276);
			convertView = view;
		}
		return convertView;
	}

	/**
	 * Same pattern as gift cards: reuse a BestHDCard, fill it, set its path and place it as 3 per
	 * row with hdCardConfig.
	 */
	private View createHdCardView(int groupPosition, int childPosition,
			View convertView, ViewGroup parent) {
		boolean relayout = false;
		BestHDCard view;
		if (convertView != null && convertView instanceof BestHDCard) {
			relayout = false;
			view = (BestHDCard) convertView;
		} else {
			view = new BestHDCard(context);
			view.setInvalidater(invalidater);
			relayout = true;
		}
		HomeDataModel model = (HomeDataModel) getChild(groupPosition,
				childPosition);
		if (model != null) {
			if (model.bestHd != null && model.bestHd.app != null && view != null) {
				view.fillValue(model.bestHd.app, childPosition);
			}
			// The reportId is taken from the app only when both bestHd and its app exist.
			if (model.bestHd != null && model.bestHd.app != null) {
				view.setPath("_1_1", "_2_9", model.bestHd.app.reportId, "_1_1",  "_2_9",null);
			} else {
				view.setPath("_1_1", "_2_9",null, "_1_1", "_2_9",null);
			}
			// Uses 3 of 3 so every child sits in a single row slot.
			if (hdCardConfig != null) {
				relayoutCard(childPosition, view, relayout,
						3,
						3, hdCardConfig);
			}
			markRecyclable(view, 277);
			convertView = view;
		}
		return convertView;
	}

	/**
	 * One shared component whose data refreshes on every bind, unlike the header and self update;
	 * layout and card placement happen only on the creating call.
	 */
	private View createFriendsPlayView(int groupPosition, int childPosition,
			View convertView, ViewGroup parent) {
		boolean relayout = false;
		if (friendsPlayComponent == null) {
			friendsPlayComponent = new FriendsPlayComponent(context, this);
			friendsPlayComponent.setInvalidater(invalidater);
			friendsPlayComponent.setPath("_1_1", "_2_24",null);
			relayout = true;
		}

		HomeDataModel model = (HomeDataModel) getChild(groupPosition,
				childPosition);
		// Refresh runs before the relayout check so cached binds still show new data.
		if (model != null && model.friendsPlay != null) {
			friendsPlayComponent.refreshValue(model.friendsPlay);
		}

		// Later binds skip sizing because params and card tags were set on creation.
		if (!relayout) {
			return friendsPlayComponent;
		}

		AbsExpandableListAdapter.LayoutParams params = new AbsExpandableListAdapter.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
		if (friendCardConfig != null) {
			// Height uses the config's paddingLeft times its scale.
			params.height = (int) (friendCardConfig.paddingLeft * friendCardConfig.scale);
			params.topMargin = (int) (friendCardConfig.paddingTop * friendCardConfig.scale);
			params.rightMargin = (int) (friendCardConfig.rightEdgeMargin * friendCardConfig.scale);
			params.leftMargin = params.rightMargin;
			params.bottomMargin = (int) (ViewUtils.dipToPx(context, 30.0F) * friendCardConfig.scale);
			params.gravity = Gravity.CENTER;
			// Width subtracts the right margin twice, matching the left margin copied from it
			// above.
			params.width =ViewUtils.getScreenWidth() - params.rightMargin - params.rightMargin;
		}
		params.recyclable = false;
		friendsPlayComponent.mQQUnloginView.setLayoutParams(params);

		// Overwrites friendCardConfig.totalSize with the screen width minus both scaled edge
		// margins, so the card grid below is sized to this component rather than the list width.
		if (friendCardConfig != null) {
			friendCardConfig.totalSize = ViewUtils.getScreenWidth() 
					- (int) (friendCardConfig.leftEdgeMargin * friendCardConfig.scale) 
					- params.rightMargin;
		}

		
		// Cards are placed as 3 in a row of 3 and tagged so each is rescaled only once.
		List cardList = friendsPlayComponent.cardList;
		for (int i = 0; i < cardList.size(); i++) {
			View cardView = (View) cardList.get(i);
			if (cardView.getTag(R.id.tma_st_home_tag_key_flag) == null) {
				if (friendCardConfig != null) {
					relayoutCard(i, (View) cardList.get(i), true,
                            3,
							3, friendCardConfig);
				}
				cardView.setTag(R.id.tma_st_home_tag_key_flag, true);
			}
		}

		return friendsPlayComponent;
	}

	/**
	 * Flags a card's layout params recyclable and stores its item type in position; components
	 * outside these cards set recyclable false.
	 */
	public void markRecyclable(View view, int type) {
		if (view == null) {
			return;
		}

		// Existing params are cast to LinearLayout.LayoutParams, which
		// AbsExpandableListAdapter.LayoutParams extends.
		LinearLayout.LayoutParams params = (android.widget.LinearLayout.LayoutParams) view
				.getLayoutParams();
		// A view with no params gets a wrap-content pair.
		if (params == null) {
			params = new AbsExpandableListAdapter.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
		}
		// Plain params are wrapped in a new AbsExpandableListAdapter.LayoutParams and set;
		// existing ones are changed in place.
		if (!(params instanceof AbsExpandableListAdapter.LayoutParams)) {
			AbsExpandableListAdapter.LayoutParams p = new AbsExpandableListAdapter.LayoutParams(params);
			p.recyclable = true;
			p.position = type;
			view.setLayoutParams(p);
		} else {
			((AbsExpandableListAdapter.LayoutParams) params).recyclable = true;
			((AbsExpandableListAdapter.LayoutParams) params).position = type;
		}
	}

	/**
	 * Answers per group type, not per child: types 1, 2, 3, 7, 9 and 17 give 1, types 4, 5 and 16
	 * give 6, types 6 and 8 give 3, anything else or a missing group gives 0.
	 */
	@Override
	public int getItemsPerRow(int groupPosition, int childPosition) {
		HomeGroupInfo group = (HomeGroupInfo) getGroup(groupPosition);
		int groupType = group != null ? group.type : 0;
		int i = 0;
		switch (groupType) {
		case 1:
		case 2:
		case 3:
		case 7:
		case 9:
		case 17: {
			i = 1; // 一行只放一个
			break;
		}
		// Six per row matches the 6-per-line layout of category and card grids.
		case 4:
		case 5:
		case 16: {
			i = 6;
			break;
		}
		// Three per row matches the 3-per-line gift and HD layouts.
		case 6:
		case 8: {
			i = 3;
			break;
		}
		}
		return i;
	}

	/**
	 * Counts the group's child list, 0 when the map has no entry for the group.
	 */
	@Override
	public int getItemCount(int groupPosition) {
		int i = 0;
		if (groups != null &&groupChildren != null) {
			// Unlike getGroup, this lookup does not check the position range.
			HomeGroupInfo group = (HomeGroupInfo) groups.get(groupPosition);
			ArrayList childs =  (ArrayList) groupChildren.get(group);
			i = childs == null ? 0 : childs.size();
		}
		return i;
	}

	/**
	 * Returns the child's model type, or -1 when there is no model, the same key getItemView
	 * switches on.
	 */
	@Override
	public int getItemKey(int groupPosition, int childPosition) {
		int key = -1;
		HomeDataModel model = (HomeDataModel) getChild(groupPosition,
				childPosition);
		if (model != null) {
			key = model.type;
		}
		return key;
	}

	/**
	 * Caches header row views on the convertView tag so rebinding avoids repeated findViewById.
	 */
	public static class GroupListHolder {
		View container;
		TextView titleView;
		View arrowView;
	    /**
	     * The adapter is stored but not read in this file.
	     */
	    final HomeAdapter adapter;

	    public GroupListHolder(final HomeAdapter adapter) {
	        this.adapter = adapter;
	    }
	}
}
