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

/**
 * Its view is a bare FrameLayout with id content_fragment, and Home1Fragment is added into it.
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

	private void ensureHome1Fragment() {

		// Adds the child once per view; onDestroyView clears the reference so a recreated view
		// gets a new child. getFragmentManager is the activity's manager, so the container id must
		// resolve in the activity's hierarchy.
		if (home1Fragment == null) {

			home1Fragment = new Home1Fragment(this);
			FragmentTransaction transaction = getFragmentManager().beginTransaction();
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
		return ll;

	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		home1Fragment = null;
	}

	public void refreshHome() {

	}

	public void onPageSelected(int position) {

	}
	public void dispatchIntent(int type,Intent intent){
		if(home1Fragment != null ){
			home1Fragment.dispatchIntent(type,intent);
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
