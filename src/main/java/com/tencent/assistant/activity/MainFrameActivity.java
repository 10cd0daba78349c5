/*
 * Hosts the home screen: it places a HomeFragment, sends push intents (the "_id" extra) to a tab
 * or to a pending manager page, plays an icon "fly" animation toward the task-center spot, manages
 * desktop shortcuts, and watches UI events 1033 and 1034 to prompt about downloads that are not
 * installed. onCreate builds or restores the fragment, reads the launch intent and schedules the
 * shortcut and startup tasks; onResume then uses up pendingIndex. The static accessors hand
 * private state to helper classes (listeners, callbacks, tasks) that get the activity passed in.
 * The started flag is set in onStart and cleared in onDestroy, which also calls notifyAll on the
 * activity's monitor.
 */
package com.tencent.assistant.activity;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.qq.AppService.AstApp;
import com.qq.st.StatisticManager;
import com.tencent.assistant.AppConst;
import com.tencent.assistant.Global;
import com.tencent.assistant.activity.fragment.HomeFragment;
import com.tencent.assistant.activity.fragment.tab.NavTabs;
import com.tencent.assistant.component.TaskCenterZone;
import com.tencent.assistant.db.table.ShortCutTable;
import com.tencent.assistant.download.DownloadInfo;
import com.tencent.assistant.event.listener.UIEventListener;
import com.tencent.assistant.localres.ApkResourceManager;
import com.tencent.assistant.manager.DownloadProxy;
import com.tencent.assistant.model.SimpleAppModel;
import com.tencent.assistant.module.AppRelatedDataProcesser;
import com.tencent.assistant.module.callback.ShortCutCallback;
import com.tencent.assistant.protocol.jce.DesktopShortCut;
import com.tencent.assistant.thumbnailCache.ThumbnailManager;
import com.tencent.assistant.thumbnailCache.ThumbnailRequest;
import com.tencent.assistant.thumbnailCache.ThumbnailRequestListener;
import com.tencent.assistant.ui.PopupWindowFactory;
import com.tencent.assistant.utils.ApkUtil;
import com.tencent.assistant.utils.HandlerUtils;
import com.tencent.assistant.utils.TemporaryThreadManager;
import com.tencent.assistant.utils.ViewUtils;
import com.tencent.assistant.utils.XLog;
import com.tencent.qqappmarket.hd.R;
import com.tencent.qqappmarket.hd.module.AppRelateedInfoProcesser;

import java.util.ArrayList;
import java.util.List;

import unnamed.MainFrameAnimEndCallback;
import unnamed.MainFrameAnimStartListener;
import unnamed.MainFrameAnimationEndListener;
import unnamed.MainFrameShortCutCallback;
import unnamed.MainFrameShortCutTask;
import unnamed.MainFrameStartupTask;
import unnamed.MainFrameThumbnailListener;

public class MainFrameActivity extends TXBaseActivity implements UIEventListener {

	/**
	 * Set in onCreate by createHomeFragment or restoreHomeFragment; most callers below test it for
	 * null before use.
	 */
	private HomeFragment homeFragment;

	private TaskCenterZone taskCenterZone;

	/**
	 * Volatile because other objects read it through isStarted; onDestroy clears it and then wakes
	 * anything waiting on this activity's monitor.
	 */
	private volatile boolean started = false;

	/**
	 * Times of the last 1033 and 1034 events; a value of 0 means none has been recorded since the
	 * last popup.
	 */
	private long startEventTime = 0;
	private long endEventTime = 0;

	private ImageView flyImageView;

	private ScaleAnimation scaleAnimation;

	/**
	 * -1 means nothing pending; values of 100 or more open PopMainFrameworkActivity, and smaller
	 * values are tab indexes for HomeFragment.selectTab. Used up in initScreenObserver.
	 */
	private int pendingIndex = -1;

	private Animation.AnimationListener animStartListener = new MainFrameAnimStartListener(this);

	private Animation.AnimationListener animEndCallback = new MainFrameAnimEndCallback(this);

	/**
	 * These static accessors let the helper classes built with "this" read and write the private
	 * fields and call the private methods.
	 */
	public static ImageView getFlyImageView(MainFrameActivity activity) {
		return activity.flyImageView;
	}

	public static Animation.AnimationListener getAnimEndListener(MainFrameActivity activity) {
		return activity.animEndCallback;
	}

	public static boolean isStarted(MainFrameActivity activity) {
		return activity.started;
	}

	public static ArrayList getShortCutList(MainFrameActivity activity) {
		return activity.shortCutList;
	}

	public static void setShortCutList(MainFrameActivity activity, ArrayList list) {
		activity.shortCutList = list;
	}

	public static ShortCutTable getShortCutTable(MainFrameActivity activity) {
		return activity.shortCutTable;
	}

	public static void setShortCutTable(MainFrameActivity activity, ShortCutTable table) {
		activity.shortCutTable = table;
	}

	public static ShortCutCallback.Stub getShortCutCallback(MainFrameActivity activity) {
		return activity.shortCutCallback;
	}

	public static void createShortCutsFor(MainFrameActivity activity, ArrayList list) {
		activity.createShortCuts(list);
	}

	public static void addShortCutFor(MainFrameActivity activity, DesktopShortCut cut) {
		activity.addShortCut(cut);
	}

	public static boolean compareShortCuts(MainFrameActivity activity, DesktopShortCut newShortCut, DesktopShortCut oldShortCut) {
		return activity.isSameShortCut(newShortCut, oldShortCut);
	}

	public static void createShortCut(MainFrameActivity activity, Bitmap bitmap, String name, Intent shortCutIntent) {
		createShortCutWithApk(activity, bitmap, name, shortCutIntent);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// onNewIntent does not call setIntent, so the new intent is parsed here while getIntent
		// still returns the launch intent.
		readPushExtras(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		XLog.debug("kevin", "MainFrameActivity onCreate");

		super.onCreate(savedInstanceState);
		setContentView(R.layout.home_activity);
		getWindow().setBackgroundDrawable(null);

		// A saved state means the fragment manager may already hold a restored HomeFragment;
		// adding a new one without looking would stack a second fragment in the container.
		if (savedInstanceState != null) {
			restoreHomeFragment(savedInstanceState);
		} else {
			createHomeFragment();
		}

		// Read after the fragment exists, so the tab dispatches below have a target.
		readPushExtras(getIntent());
		unregisterUsbReceiver();

		// Both listeners are removed again in onDestroy.
		AstApp.getInstanceBlocking().getEventController().addUIListener(1033, this);
		AstApp.getInstanceBlocking().getEventController().addUIListener(1034, this);
	}

	private void readPushExtras(Intent intent) {
		if (Global.isDevStatus()) {
			Log.d("hd.dev", "doJUmp!!!!!!!!!!!" + intent);
		}
		if (intent != null) {
			String action = intent.getStringExtra("_id");
			if (Global.isDevStatus()) {
				Log.d("hd.dev", "doJUmp!!!!!!!!!!!" + action);
			}
			if (action != null) {
				// "update" only stores 101; onResume later turns it into action 2 for
				// PopMainFrameworkActivity.
				if (action.equals("update")) {
					setPendingIndex(101);
				} else if (action.equals("app")) {
					if (homeFragment != null) {
						// "app", "game", "rank" and "find" go to the tabs with ids 3, 2, 4 and 1.
						// Values that match no branch are ignored.
						homeFragment.dispatchIntent(NavTabs.indexOfTabId(3), intent);
					}
				} else if (action.equals("game")) {
					if (homeFragment != null) {
						homeFragment.dispatchIntent(NavTabs.indexOfTabId(2), intent);
					}
				} else if (action.equals("rank")) {
					if (homeFragment != null) {
						homeFragment.dispatchIntent(NavTabs.indexOfTabId(4), intent);
					}
				} else if (action.equals("search")) {
					// 搜索入口不做跳转
				} else if (action.equals("find")) {
					// STAT 跳转到发现悬念
					if (homeFragment != null) {
						StatisticManager.reportSevenFields("_1_1", null, null, null, null, null,
								"6");
						homeFragment.dispatchIntent(NavTabs.indexOfTabId(1), intent);
					}
				}
			} else {
				// With no "_id", an activity other than this one that is still current is brought
				// back to the front instead.
				BaseActivity currentActivity = AstApp.getCurrentActivity();
				if (currentActivity != null && !(currentActivity instanceof MainFrameActivity)) {
					if (Global.isDevStatus()) {
						Log.d("hd.dev", "jump to " + currentActivity.toString());
					}
					Intent nextIntent = new Intent(this, currentActivity.getClass());
					// The detail screens get their last package name or topic id back, so the same
					// item is reopened.
					if (currentActivity.getClass().equals(AppDetailActivity.class)) {
						if (AppDetailActivity.launchPackageName != null) {
							nextIntent.putExtra("com.tencent.assistant.PACKAGE_NAME", AppDetailActivity.launchPackageName);
						}
					} else if (currentActivity.getClass().equals(TopicDetailActivity.class)) {
						if (TopicDetailActivity.currentTopicId > 0) {
							nextIntent.putExtra("topicid", TopicDetailActivity.currentTopicId);
						}
					}
					nextIntent.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
					startActivity(nextIntent);

				} else {
					// STAT 其他流程ID
					StatisticManager.reportSevenFields("_1_1", null, null, null, null, null,
							"6");
				}
			}
		}
	}

	private void restoreHomeFragment(Bundle savedInstanceState) {
		// findFragmentById looks the fragment up by its container id; if that yields null, a new
		// one is created at once.
		try {
			homeFragment = (HomeFragment) getFragmentManager().findFragmentById(R.id.home_main_fragment);
			if (homeFragment == null) {
				createHomeFragment();
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}
		// Covers the case where the lookup threw, so a fragment always exists after restore.
		if (homeFragment == null) {
			createHomeFragment();
		}
	}

	private void createHomeFragment() {
		homeFragment = new HomeFragment();
		FragmentManager fm = getFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		ft.add(R.id.home_main_fragment, homeFragment);
		// Unlike commit, this does not throw if the state has already been saved.
		ft.commitAllowingStateLoss();
	}

	public void initScreenObserver() {
		// For example, 101 sends extra "action" = 101 - 99 = 2.
		if (pendingIndex >= 100) {
			// A manager page (101 updates) opens in the manager frame.
			Intent intent = new Intent(this, PopMainFrameworkActivity.class);
			intent.putExtra("action", pendingIndex - 99);
			startActivity(intent);
		} else if (homeFragment != null) {
			// When nothing is pending, selectTab receives -1.
			homeFragment.selectTab(pendingIndex);
		}
		pendingIndex = -1;
	}

	public void setPendingIndex(int index) {
		pendingIndex = index;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = false;
		// Back on any page other than 1 is routed as a "find" push: the statistic is reported, the
		// intent goes to the tab with id 1, and false is returned. Only on page 1 does the default
		// back handling run.
		if (keyCode == KeyEvent.KEYCODE_BACK && (homeFragment.getCurrentPage() != 1)) {
			Intent intent = new Intent();
			intent.putExtra("_id", "find");
			readPushExtras(intent);
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		if (outState != null) {
			if (homeFragment != null) {
				homeFragment.onSaveInstanceState(outState);
			}
			super.onSaveInstanceState(outState);
		}
	}

	@Override
	public void recreate() {
		super.recreate();
	}

	@Override
	protected void onStart() {
		super.onStart();
		XLog.debug("kevin", "MainFrameActivity onStart");

		Intent intent = getIntent();
		if (intent != null) {
			intent.getStringExtra("_id");
		}

		started = true;
	}

	@Override
	protected void onResume() {
		super.onResume();
		XLog.debug("kevin", "MainFrameActivity onResume");
		// Runs on every resume, so a pendingIndex set by a push is used the next time the screen
		// returns.
		initScreenObserver();
		// Fetched from the fragment only while still null; a null result is retried on the next
		// resume.
		if (taskCenterZone == null) {
			taskCenterZone = uploadDailyStartup();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		AstApp.getInstanceBlocking().getEventController().removeUIListener(1033, this);
		AstApp.getInstanceBlocking().getEventController().removeUIListener(1034, this);

		started = false;
		// notifyAll needs the monitor of the object it is called on; otherwise it throws
		// IllegalMonitorStateException.
		synchronized (MainFrameActivity.this) {
			notifyAll();
		}
		super.onDestroy();
	}

	public TaskCenterZone uploadDailyStartup() {
		return homeFragment != null ? homeFragment.getTaskCenter() : null;
	}

	public int[] onPostLaunch() {
		// Returns null while no fragment exists; startFlyAnimation then does nothing.
		return homeFragment == null ? null : homeFragment.getTaskCenterLocation();
	}

	public void startFlyAnimation(ImageView view) {
		int[] location = onPostLaunch();
		if (location == null || location.length < 2) {
			return;
		}
		// Moves the target by ViewUtils.dipToPx(this, 20) on each axis; at a density of 2.0 that
		// is 40 px.
		location[0] += ViewUtils.dipToPx(this, 20.0F);
		location[1] += ViewUtils.dipToPx(this, 20.0F);
		runFlyAnimation(view, location);
	}

	private void runFlyAnimation(ImageView view, int[] location) {

		// Looked up once and then reused for every fly animation.
		if (flyImageView == null) {
			flyImageView = (ImageView) findViewById(R.id.iv_fly_image);
		}

		// 获取view在窗口中的位置
		int[] startLocation = new int[2];
		// Window coordinates, so the overlay's margins line up with the source icon wherever it
		// sits.
		view.getLocationInWindow(startLocation);

		if (flyImageView != null) {
			flyImageView.setImageDrawable(view.getDrawable());
			FrameLayout.LayoutParams lParams = (FrameLayout.LayoutParams) flyImageView.getLayoutParams();
			lParams.setMargins(startLocation[0], startLocation[1], 0, 0);
			lParams.width = view.getWidth();
			lParams.height = view.getHeight();

			// The copy keeps its layout but stays hidden during this step.
			flyImageView.setVisibility(View.INVISIBLE);
			flyImageView.setLayoutParams(lParams);

		}
		// Scales from 1.0 to 1.5 around the view's center in pixels; an 80 px wide view pivots at
		// x = 40.
		scaleAnimation = new ScaleAnimation(1.0f, 1.5f, 1.0f, 1.5f, view.getWidth() / 2, view.getHeight() / 2);
		scaleAnimation.setDuration(200);
		scaleAnimation.setInterpolator(this, android.R.anim.decelerate_interpolator);
		// With fill-before off, the start scale is not applied before the animation begins.
		scaleAnimation.setFillBefore(false);

		// Gets the fly target and the start position; what happens after the scale is up to this
		// listener.
		MainFrameAnimationEndListener animationListener = new MainFrameAnimationEndListener(this, location, startLocation);

		scaleAnimation.setAnimationListener(animationListener);

		// Without the overlay view, the animation is built but never started.
		if (flyImageView != null) {
			flyImageView.startAnimation(scaleAnimation);
		}
	}

	private void unregisterUsbReceiver() {
		// The shortcut task runs on the main thread 5000 ms later; the startup task runs at once
		// on a temporary worker thread.
		HandlerUtils.getMainHandler().postDelayed(new MainFrameShortCutTask(this), 5000);

		TemporaryThreadManager.getInstance().execute(new MainFrameStartupTask(this));
	}

	private ShortCutTable shortCutTable = null;

	private ShortCutCallback.Stub shortCutCallback = new MainFrameShortCutCallback(this);

	private ThumbnailRequestListener thumbnailListener = new MainFrameThumbnailListener(this);

	private void addShortCut(DesktopShortCut cut) {
		// The record is saved only if the table has been set through setShortCutTable.
		if (shortCutTable != null) {
			shortCutTable.saveShortCut(cut);
		}

		// Shortcuts with a package fetch their icon only when getApkInfo returns null for that
		// package. Shortcuts without one test the model URL but still fetch by icon URL.
		if (!TextUtils.isEmpty(cut.getPkgName())) {
			if (ApkResourceManager.getInstance().getApkInfo(cut.getPkgName()) == null) {
				if (!TextUtils.isEmpty(cut.getIconUrl())) {
					useCachedIcon(cut, ThumbnailManager.getInstance().getThumbnail(cut.getIconUrl(), 1, thumbnailListener));
				}
			}
		} else {
			if (!TextUtils.isEmpty(cut.getShortCutModel().getUrl())) {
				useCachedIcon(cut, ThumbnailManager.getInstance().getThumbnail(cut.getIconUrl(), 1, thumbnailListener));
			}
		}
	}

	/**
	 * A bitmap the cache already held comes back at once and the listener is not called for it,
	 * so it is handed to the listener here.
	 */
	private void useCachedIcon(DesktopShortCut cut, Bitmap bitmap) {
		if (bitmap != null) {
			// Uses type 1 to match the getThumbnail calls in addShortCut.
			ThumbnailRequest.Request request = new ThumbnailRequest.Request(cut.getIconUrl(), 1);
			request.bitmap = bitmap;
			thumbnailListener.thumbnailRequestCompleted(request);
		}
	}

	private ArrayList shortCutList = null;

	private boolean isSameShortCut(DesktopShortCut newShortCut, DesktopShortCut oldShortCut) {
		boolean isEquals = false;
		// 对于本地
		if(!TextUtils.isEmpty(newShortCut.getPkgName())&&!TextUtils.isEmpty(oldShortCut.getPkgName())){
			if(newShortCut.getPkgName().equals(oldShortCut.getPkgName())){
				if(TextUtils.isEmpty(newShortCut.getChannelId())||TextUtils.isEmpty(oldShortCut.getChannelId())){
					if(TextUtils.isEmpty(newShortCut.getChannelId())&&TextUtils.isEmpty(oldShortCut.getChannelId())){
						isEquals = true;
					}
				}else{
					if(newShortCut.getChannelId().equals(oldShortCut.getChannelId())){
						isEquals = true;
					}
				}
			}
		}else if(!TextUtils.isEmpty(newShortCut.getShortCutModel().url)&&!TextUtils.isEmpty(oldShortCut.getShortCutModel().url)){
			// 对于网络
			if (newShortCut.getShortCutModel().url
					.equals(oldShortCut.getShortCutModel().url)) {
				isEquals = true;
			}
		}
		return isEquals;
	}

	private void createShortCuts(ArrayList list) {
		if (list == null || list.size() == 0) {
			return;
		}
		for (int i = 0; i < list.size(); ++i) {
			DesktopShortCut cut = (DesktopShortCut) list.get(i);
			// Entries with an empty channel id, or whose package getApkInfo does not find, are
			// skipped.
			if(TextUtils.isEmpty(cut.channelId)){
				continue;
			}
			if (null == ApkResourceManager.getInstance().getApkInfo(cut.getPkgName())) {
				continue;
			}
			if (cut.getType() == 1) {
				// The intent carries the component plus pkgName, name and an optional channelId,
				// and is handed with the name to ApkUtil.removeShortcut.
				Intent shortCutIntent = new Intent("com.tencent.assistant.SHORTCUT");
				shortCutIntent.setClassName("com.tencent.qqappmarket.hd", "com.tencent.assistant.activity.ShortCutActivity"); 
				shortCutIntent.putExtra("pkgName", cut.getPkgName());
				shortCutIntent.putExtra("name", cut.getName());
				
				if (!TextUtils.isEmpty(cut.getChannelId())) {
					shortCutIntent.putExtra("channelId", cut.getChannelId());
				}
				ApkUtil.removeShortcut(this, cut.getName(), shortCutIntent);
			}

		}

	}

	private static void createShortCutWithApk(Context context, Bitmap bitmap, String name, Intent shortCutIntent) {
		ApkUtil.addShortcut(context, bitmap, name, shortCutIntent);
	}

	/**
	 * Returns an empty list when there are no tasks; otherwise it holds a SimpleAppModel for each
	 * task whose state is not INSTALLED.
	 */
	private List checkSpace() {
		List allTasks = new ArrayList();
		List<DownloadInfo> curTasks = DownloadProxy.getInstance().getAllTasks();
		if (curTasks != null && curTasks.size() > 0) {
			for (DownloadInfo downloadInfo : curTasks) {
				AppConst.AppState state = AppRelateedInfoProcesser.getStateFromDownloadInfo(downloadInfo);
				SimpleAppModel model = AppRelatedDataProcesser.fromDownloadInfo(downloadInfo);
				if (state != AppConst.AppState.INSTALLED) {
					allTasks.add(model);
				}
			}
		}
		return allTasks;
	}

	@Override
	public void handleUIEvent(Message msg) {
		// 1033 marks a start time and 1034 an end time; when they are more than 1800000 ms (30
		// minutes) apart, the pending tasks are counted.
		switch (msg.what) {
			case 1033: {
				startEventTime = System.currentTimeMillis();
				break;
			}
			case 1034: {
				endEventTime = System.currentTimeMillis();
				// A start of 0 means no 1033 has come since the last popup, so the gap is not
				// measured.
				if (startEventTime > 0) {
					if (endEventTime - startEventTime > 1800000L) {
						List allTasks = checkSpace();
						int freeSpace = allTasks.size();
						XLog.debug("MainFrameActivity", "MainFrameActivity handleUIEvent size = " + freeSpace);
						// The popup gets the count and the first task's package name. Both times
						// are reset only after a popup, so with no tasks the old start time stays
						// for the next 1034.
						if (freeSpace != 0) {
							String packgeName = ((SimpleAppModel) allTasks.get(0)).packageName;
							PopupWindowFactory.getInstance().show(PopupWindowFactory.POP_STYLE.APP_UNINSTALL, 0l,
									freeSpace, packgeName);
							startEventTime = 0;
							endEventTime = 0;
						}
					}
				}
				break;
			}
			default:
				break;
		}

	}
}
