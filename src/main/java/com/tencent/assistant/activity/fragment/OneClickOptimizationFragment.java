/*
 * Hosts an AccelerateContentView2 in the accelerate_container of fragment_oneclick and controls
 * when its data refreshes. onCreate initializes the TMS SDK; onActivityCreated builds the view and
 * then starts a shortcut task on TemporaryThreadManager. A refresh is posted to a handler 200 ms
 * later, and isRefreshData stops further posts until resetAccelerateState clears it. onTabShown
 * asks for a refresh, while onTabHidden and onDestroyView may re-arm it.
 */
package com.tencent.assistant.activity.fragment;
import com.tencent.qqappmarket.hd.R;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.tordabex.accelerate.support.view2.AccelerateContentView2;
import com.qq.AppService.AstApp;
import com.tencent.assistant.activity.fragment.base.TXBaseFragment;
import com.tencent.assistant.spacecleanup.ITabChangeListener;
import com.tencent.assistant.utils.TemporaryThreadManager;
import com.tencent.assistant.utils.XLog;
import com.tencent.tmsecure.common.TMSApplication;

import unnamed.OneClickRefreshTask;
import unnamed.OneClickShortcutTask;
import unnamed.OneClickTmsConfig;

public class OneClickOptimizationFragment extends TXBaseFragment implements ITabChangeListener {
	public static boolean fromPushFlag = false;
	public static String fromPushClickKey = "is_from_push_click";
	/** 是否是第一次初始化 */
	private boolean firstInit = true;
	/** 是否是刷新状态 */
	private boolean isRefreshData = false;
	
	private Context context;
	/**
	 * Created in onActivityCreated, so refreshView does nothing before then.
	 */
	private Handler handler;
	private View rootView;
	private AccelerateContentView2 accelerateView;

	public int currentTab = 0;

	public static Context getFragmentContext(OneClickOptimizationFragment fragment) {
		return fragment.context;
	}

	public static AccelerateContentView2 getAccelerateView(OneClickOptimizationFragment fragment) {
		return fragment.accelerateView;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initTmsSdk();
		XLog.debug("OneClickOptimizationFragment", "OneClickOptimizationFragment --- onCreate");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		XLog.debug("OneClickOptimizationFragment", "OneClickOptimizationFragment --- onCreateView");
		rootView = inflater.inflate(R.layout.fragment_oneclick, null);
		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		XLog.debug("OneClickOptimizationFragment", "OneClickOptimizationFragment --- onActivityCreated");
		
		context = this.getActivity();
		// new Handler() binds to the looper of the thread making lifecycle calls, the main one, so
		// the posted refresh runs on the UI thread.
		handler = new Handler();
		initAccelerateView();
		TemporaryThreadManager.getInstance().execute(new OneClickShortcutTask(OneClickOptimizationFragment.this));
	}
	
	private void initAccelerateView(){
		// A local that shadows the rootView field: the container found inside the inflated layout,
		// which the content view fills in both directions.
		FrameLayout rootView = (FrameLayout)this.rootView.findViewById(R.id.accelerate_container);
		accelerateView = new AccelerateContentView2(context);
		accelerateView.setFromFragment(true);
		rootView.addView(accelerateView ,ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
		// On this first call the reset only clears firstInit, so the refreshView that follows
		// posts the initial refresh.
		resetAccelerateState();
		refreshView();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		resetAccelerateState();
	}
	
	private void refreshView(){
		// An early onTabShown lands here before onActivityCreated; the flag stays unset, so a
		// later call still posts.
		if(handler == null || accelerateView == null){
			return ;
		}
		
		// Worked case: the first call posts the task and sets the flag; a second onTabShown posts
		// nothing until resetAccelerateState clears the flag.
		if(!isRefreshData){
			handler.postDelayed(new OneClickRefreshTask(this), 200);
			isRefreshData = true;
		}
		
		XLog.debug("OneClickOptimizationFragment", "refreshView --- isRefreshData = " + isRefreshData);
	}

	private void resetAccelerateState(){
		// Resets only after the first call and only when the view reports it needs it; clearing
		// isRefreshData lets the next refreshView post again.
		if (!firstInit && accelerateView != null && accelerateView.needResetToInit()) {
			accelerateView.resetInitState();
			isRefreshData = false;
			XLog.debug("OneClickOptimizationFragment", "MobileAccelerateActivity --- resetInitState");
		}
		firstInit = false;
	}
	
	private void initTmsSdk() {
		try{
			// Any Throwable from SDK init is printed and swallowed, so onCreate goes on.
			TMSApplication.init(AstApp.getInstanceBlocking(), null, new OneClickTmsConfig(this));
		}catch(Throwable th){
			th.printStackTrace();
		}
		
	}

	@Override
	public void onTabHidden() {
		XLog.debug("OneClickOptimizationFragment", "OneClickOptimizationFragment --- onTabHidden");
		// Leaving the tab may re-arm the refresh for the next onTabShown.
		resetAccelerateState();
	}

	@Override
	public void onTabShown() {
		XLog.debug("OneClickOptimizationFragment", "OneClickOptimizationFragment --- onTabShown");
		refreshView();
	}

}
