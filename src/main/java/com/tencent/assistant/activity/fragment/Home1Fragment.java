/*
 * Builds the home pager: its root view is a TXActionBarViewPage, and its adapter pages through
 * four views that onActivityCreated creates in this order: the home component, an AppGameView with
 * list type 2, one with list type 1, and a RankMainView inflated from rank_main_layout. Once those
 * views exist it marks itself created and asks the parent HomeFragment to replay any intent that
 * was held while there was no pager. It then posts a Home1InstalledCheckTask, built with this
 * fragment and the activity, to run one second later. Resume and pause go on to the pager and the
 * home component, and onDestroy releases the tab views.
 */
package com.tencent.assistant.activity.fragment;
import com.tencent.qqappmarket.hd.R;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.assistant.activity.InstalledNecessaryActivity;
import com.tencent.assistant.activity.fragment.adapter.TabViewPageAdapter;
import com.tencent.assistant.activity.fragment.base.TXBaseFragment;
import com.tencent.assistant.activity.fragment.tab.NavTabs;
import com.tencent.assistant.category.AppGameView;
import com.tencent.assistant.component.HomeComponentView;
import com.tencent.assistant.component.ITXSwitchableTabView;
import com.tencent.assistant.component.RankMainView;
import com.tencent.assistant.component.TXActionBarViewPage;
import com.tencent.assistant.component.TXActionBarViewPage.TXActionBarTabViewPagerListener;
import com.tencent.assistant.component.TaskCenterZone;
import com.tencent.assistant.component.invalidater.ListViewScrollListener;
import com.tencent.assistant.component.invalidater.ViewPageScrollListener;
import com.tencent.assistant.utils.HandlerUtils;
import com.tencent.assistant.utils.MemStatisticUtil;

import java.util.ArrayList;

import unnamed.Home1InstalledCheckTask;
import unnamed.Home1ListScrollListener;
import unnamed.Home1PageScrollListener;
import unnamed.Home1TabViewPagerListener;

@SuppressLint("ValidFragment")
public class Home1Fragment extends TXBaseFragment {

	/**
	 * Set only by the one-argument constructor; after the no-argument constructor it stays null
	 * and onActivityCreated skips the pending-intent replay.
	 */
	private HomeFragment parentFragment;

	/**
	 * Tab views in page order. The adapter wraps this list and dispatchIntent indexes it by page
	 * number, so the order of the create calls in setupViews fixes which index holds which view.
	 */
	private ArrayList tabViews = new ArrayList();
	
	/**
	 * ViewPager适配器
	 */
	private TabViewPageAdapter tabAdapter;
	private HomeComponentView homeComponent;
	
	private TXActionBarViewPage actionBarViewPage;

	/**
	 * These static accessors let code outside the class read and write private fields and reach
	 * the private launcher; each setter returns the value it stored.
	 */
	public static int setCurrentPage(Home1Fragment fragment, int page) {
		fragment.currentPage = page;
		return page;
	}

	public static HomeFragment getParentHome(Home1Fragment fragment) {
		return fragment.parentFragment;
	}

	public static void startInstalledNecessaryActivity(Home1Fragment fragment, Activity activity) {
		fragment.startInstalledNecessaryActivity(activity);
	}

	public static boolean setAppTabShown(Home1Fragment fragment, boolean shown) {
		fragment.appTabShown = shown;
		return shown;
	}

	public static TXActionBarViewPage getActionBarViewPage(Home1Fragment fragment) {
		return fragment.actionBarViewPage;
	}

	public static boolean setGameTabShown(Home1Fragment fragment, boolean shown) {
		fragment.gameTabShown = shown;
		return shown;
	}

	public static TXActionBarTabViewPagerListener getTabPagerListener(Home1Fragment fragment) {
		return fragment.tabPagerListener;
	}

	public static boolean setRankTabShown(Home1Fragment fragment, boolean shown) {
		fragment.rankTabShown = shown;
		return shown;
	}

	public static HomeComponentView getHomeComponent(Home1Fragment fragment) {
		return fragment.homeComponent;
	}

	public static boolean setHomeTabShown(Home1Fragment fragment, boolean shown) {
		fragment.homeTabShown = shown;
		return shown;
	}

	public static boolean isHomeTabShown(Home1Fragment fragment) {
		return fragment.homeTabShown;
	}

	public static boolean setCreated(Home1Fragment fragment, boolean created) {
		fragment.created = created;
		return created;
	}

	public static boolean isAppTabShown(Home1Fragment fragment) {
		return fragment.appTabShown;
	}

	public static boolean isGameTabShown(Home1Fragment fragment) {
		return fragment.gameTabShown;
	}

	public static AppGameView getAppGameView(Home1Fragment fragment) {
		return fragment.appGameView;
	}

	public static boolean isRankTabShown(Home1Fragment fragment) {
		return fragment.rankTabShown;
	}

	public static AppGameView getSecondAppGameView(Home1Fragment fragment) {
		return fragment.secondAppGameView;
	}

	public static RankMainView getRankMainView(Home1Fragment fragment) {
		return fragment.rankMainView;
	}

	public static boolean isCreated(Home1Fragment fragment) {
		return fragment.created;
	}

	public Home1Fragment() {
		super();
	}

	public Home1Fragment(HomeFragment fragment) {
		super();
		this.parentFragment = fragment;
	}

	/**
	 * created becomes true in onActivityCreated once the tab views exist. The four tab-shown flags
	 * start false and change only through the static setters above.
	 */
	private boolean created = false;
	private boolean appTabShown = false;
	private boolean gameTabShown = false;
	private boolean rankTabShown = false;
	private boolean homeTabShown = false;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// setupViews must run before the replay below. HomeFragment.dispatchIntent calls straight
		// into dispatchIntent here, which hands the intent on only to a view already at that index
		// in tabViews.
		setupViews();
		created = true;
		if (parentFragment != null) {
			parentFragment.dispatchPendingIntent();
		}
		final Activity activity = getActivity();
		// The task captures the activity now and runs a second later, when the activity may be
		// finishing; the private launcher below does nothing in that case.
		HandlerUtils.getMainHandler().postDelayed(new Home1InstalledCheckTask(this,activity), 1000L);
		
		MemStatisticUtil.reportOncePerDay("mem_statistic_found_key");
	}

	private void startInstalledNecessaryActivity(Activity activity) {
		// A null or finishing activity returns at once, so a delayed caller can pass whatever
		// activity it captured.
		if(activity == null || activity.isFinishing())return ;
		activity.startActivity(new Intent(activity, InstalledNecessaryActivity.class));
	}

	
	/**
	 * 添加首页的内容：首页，应用，游戏，排行
	 */
	private void setupViews() {

		// Each create call appends to tabViews, giving pages 0 home, 1 list type 2, 2 list type 1
		// and 3 rank. The adapter is set last, after the listeners, and currentPage is set to 1
		// whatever page the pager selected.
		createHomeComponent();
		createAppGameView();
		createSecondAppGameView();
		createRankView();
		tabAdapter = new TabViewPageAdapter(tabViews);
		actionBarViewPage.setTXActionBarTabViewPagerListener(tabPagerListener);
		actionBarViewPage.setPageSelected(NavTabs.indexOfTabId(1));

		actionBarViewPage.setOnPageChangeListener(viewPageScrollListener);
		actionBarViewPage.setAdapter(tabAdapter);
		currentPage = 1;
	}

	private void createRankView() {
		rankMainView = (RankMainView) LayoutInflater.from(getActivity()).inflate(R.layout.rank_main_layout, null);
		tabViews.add(rankMainView);
	}

	private AppGameView appGameView;
	private void createAppGameView() {
		appGameView = new AppGameView(getActivity());
		if(appGameView != null) appGameView.setListType(2);
		tabViews.add(appGameView);
	}

	private AppGameView secondAppGameView;
	private void createSecondAppGameView() {
		secondAppGameView = new AppGameView(getActivity());
		if(secondAppGameView != null) secondAppGameView.setListType(1);
		tabViews.add(secondAppGameView);
	}

	private void createHomeComponent() {
	    
		homeComponent = new HomeComponentView(getActivity());
		// viewPageScrollListener already exists here because field initializers run at
		// construction, before any lifecycle method.
		homeComponent.setViewPagerInvalidater(viewPageScrollListener);
		tabViews.add(homeComponent);
		
		if (homeComponent != null)
			homeComponent.onCreate();
	}

	/**
	 * 0 until setupViews sets it to 1; after that it changes only through the static
	 * setCurrentPage.
	 */
	private int currentPage = 0;
	private TXActionBarTabViewPagerListener tabPagerListener = new Home1TabViewPagerListener(this);

	private RankMainView rankMainView;

	private ViewPageScrollListener viewPageScrollListener = new Home1PageScrollListener(this);

	private ListViewScrollListener listScrollListener = new Home1ListScrollListener(this);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		// The pager is the fragment's root view and exists from here on, which setupViews relies
		// on in onActivityCreated.
		this.actionBarViewPage = new TXActionBarViewPage(getActivity());
		return actionBarViewPage;
	}

	public int[] getTaskCenterLocation() {
		return actionBarViewPage.getTaskCenterLocation();
	}
	
	/**
	 * Returns null once onDestroy has cleared the pager.
	 */
	public TaskCenterZone getTaskCenter() {
		if (actionBarViewPage != null) {
			return actionBarViewPage.getTaskCenter();
		}
		return null;
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();

	}

	@Override
	public void onDestroy() {
		// Each tab view drops its listeners and is nulled. homeComponent is destroyed after
		// super.onDestroy. With actionBarViewPage cleared, getTaskCenter returns null and
		// HomeFragment.dispatchIntent keeps intents pending instead of dispatching them.
		if (rankMainView != null) {
			rankMainView.unRegisterNetChangeListener();
			rankMainView = null;
		}
		
		if (appGameView != null) {
			appGameView.unregisterListener();
			appGameView.releaseResources();
			appGameView = null;
		}
		if (secondAppGameView != null) {
			secondAppGameView.unregisterListener();
			secondAppGameView.releaseResources();
			secondAppGameView = null;
		}
		if (rankMainView != null) {
			rankMainView.unRegisterNetChangeListener();
		}

		super.onDestroy();
		if (homeComponent != null) {
			homeComponent.onDestroy();
			homeComponent = null;
		}

		actionBarViewPage = null;
	}

	@Override
	public void onPause() {
		super.onPause();

		if (actionBarViewPage != null) {
			actionBarViewPage.onPause();
		}

		if (homeComponent != null) {
			homeComponent.onPause();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		if (actionBarViewPage != null) {
			actionBarViewPage.onResume();
		}

		if (homeComponent != null) {
			homeComponent.onResume();
		}
	}

	public int getCurrentPage() {
		return currentPage;
	}
	
	/**
	 * rankMainView is null before setupViews and after onDestroy, so this must only be called
	 * between the two.
	 */
	public void exposeRankView(){
		rankMainView.exposure(-1);
	}
	
	/**
	 * Clears or refreshes the exposure state of every listed page except the one numbered
	 * skipPageIndex: 1 is the home component, 2 the list type 2 view and 3 the list type 1 view.
	 * The rank view is never touched. For example, 2 clears the home exposure map and refreshes
	 * only the second AppGameView's adapter, while 0 touches all three. Needs setupViews to have
	 * run.
	 */
	public void clearOtherExposure(int skipPageIndex){
		if(skipPageIndex != 1){
			homeComponent.clearExposureMap();
		}
		
		if(skipPageIndex != 2){
			appGameView.refreshAdapter();
		}
		
		if(skipPageIndex != 3){
			secondAppGameView.refreshAdapter();
		}
	}

	
	/**
	 * Selects page type and, if tabViews holds an ITXSwitchableTabView at that same index, hands
	 * it the intent. For example, type 3 reaches the rank view only if RankMainView implements
	 * that interface. With no pager nothing happens.
	 */
	public void dispatchIntent(int type,Intent intent){
		if(actionBarViewPage != null){
			actionBarViewPage.setPageSelected(type);
			if(tabViews!=null && tabViews.size()>type && tabViews.get(type)!=null && tabViews.get(type) instanceof ITXSwitchableTabView){
				((ITXSwitchableTabView)tabViews.get(type)).handleIntent(intent);
			}
		}
	}

}
