package com.tencent.assistant.activity.fragment;
import com.tencent.qqappmarket.hd.R;

import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.tencent.assistant.activity.fragment.base.TXBaseFragment;
import com.tencent.assistant.activity.fragment.tab.NavTabs;
import com.tencent.assistant.component.TaskCenterZone;
import com.tencent.assistant.component.drawermenu.OverlayDrawer;

/**
 * Its view is a drawer: the content is a bare FrameLayout with id content_fragment holding
 * Home1Fragment, and the left menu holds LeftDrawerFragment, opened and closed by toggleMenu.
 */
public class HomeFragment extends TXBaseFragment {
	
	
	public HomeFragment() {

	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		ensureHome1Fragment();
	}

	private Home1Fragment home1Fragment = null;
	private LeftDrawerFragment leftDrawerFragment = null;
	private OverlayDrawer menuDrawer = null;
	private int pendingType = -1;
	private Intent pendingIntent = null;

	private void ensureHome1Fragment() {

		// Adds the child once per view; onDestroyView clears the reference so a recreated view
		// gets a new child. getFragmentManager is the activity's manager, so the container id must
		// resolve in the activity's hierarchy.
		if (home1Fragment == null) {

			home1Fragment = new Home1Fragment(this);
			leftDrawerFragment = new LeftDrawerFragment();
			FragmentTransaction transaction = getFragmentManager().beginTransaction();
			transaction.add(R.id.left_drawer_fragment, leftDrawerFragment);
			transaction.add(R.id.content_fragment, home1Fragment);
			transaction.commitAllowingStateLoss();

		}
	}
	
	public int[] getTaskCenterLocation() {
		// Throws if called before onActivityCreated or after onDestroyView.
		return home1Fragment.getTaskCenterLocation();
	}
	
	public TaskCenterZone getTaskCenter() {
		if (home1Fragment != null) {
			return home1Fragment.getTaskCenter();
		}
		return null;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		FrameLayout ll = new FrameLayout(getActivity());
		ll.setId(R.id.content_fragment);
		FrameLayout menu = new FrameLayout(getActivity());
		menu.setId(R.id.left_drawer_fragment);
		menuDrawer = new OverlayDrawer(getActivity());
		menuDrawer.setContentView(ll);
		menuDrawer.setMenuView(menu);
		return menuDrawer;

	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		home1Fragment = null;
		leftDrawerFragment = null;
		menuDrawer = null;
	}

	/**
	 * The action bar's left menu button: opens the left drawer, or closes it when open.
	 */
	public void toggleMenu() {
		if (menuDrawer != null) {
			menuDrawer.toggleMenu();
		}
	}

	public void refreshHome() {

	}

	public void onPageSelected(int position) {

	}
	public void dispatchIntent(int type,Intent intent){
		if(home1Fragment != null && Home1Fragment.getActionBarViewPage(home1Fragment) != null){
			home1Fragment.dispatchIntent(type,intent);
		} else {
			// Kept until Home1Fragment has made its tabs, which then calls dispatchPendingIntent.
			pendingType = type;
			pendingIntent = intent;
		}
	}

	public void dispatchPendingIntent() {
		int type = pendingType;
		pendingType = -1;
		if (type >= 0) {
			dispatchIntent(type, pendingIntent);
		}
	}
	
	/**
	 * Selects the pager page at this index. An index outside the pager's tabs, such as -1,
	 * selects nothing.
	 */
	public void selectTab(int index) {
		if (home1Fragment != null && index >= 0 && index < NavTabs.tabs.size()
				&& Home1Fragment.getActionBarViewPage(home1Fragment) != null) {
			Home1Fragment.getActionBarViewPage(home1Fragment).setPageSelected(index);
		}
	}

	public int getCurrentPage(){
		// Defaults to 1, the page Home1Fragment.setupViews starts on.
		return home1Fragment != null?home1Fragment.getCurrentPage():1;
	}
}
