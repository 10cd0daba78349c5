/*
 * Two-tab screen that hosts a speed-up view and a boot-start manager view in a TXTabViewPage.
 * onCreate initialises the TMS SDK, inflates the layout, restores or reads the page index and the
 * desk-dock flag, builds the tabs, and adds a launcher shortcut when none exists. Tab selection
 * posts delayed refresh runnables on the shared handler and records pageIndex. onSaveInstanceState
 * keeps pageIndex, and onResume uses it to resume the boot-start view. The nested TimeLimited
 * handler provides a start/stop timeout on the main looper.
 */
package com.tordabex.accelerate;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.tordabex.accelerate.support.AccelerateShortcutManager;
import com.tordabex.accelerate.support.view.AccelerateContentView;
import com.tordabex.accelerate.support.view.AutoRestartManagerView;
import com.tordabex.accelerate.support.view.TXTabViewPage;
import com.tencent.assistant.activity.BaseActivity;
import com.tencent.assistant.plugin.PluginProxyManager;
import com.tencent.assistant.plugin.PluginProxyUtils;
import com.tencent.assistant.utils.XLog;
import com.tencent.tmsecure.common.TMSApplication;

import unnamed.AccelerateAppConfig;
import unnamed.AccelerateRefreshRunnable;
import unnamed.AutoRestartRefreshRunnable;
import unnamed.MobileAccelerateClickListener;
import unnamed.MobileAccelerateRefreshRunnable;
import android.os.Looper;
import android.os.Message;

public class MobileAccelerateActivity extends BaseActivity implements
		TXTabViewPage.ITXTabViewPageListener
{
	/**
	 * Set to true on the intent that Back sends when the screen was opened from the desk dock.
	 */
	public static String EXTRA_FROM_PUSH_CLICK = "is_from_push_click";
	
	private Handler handler;
	private LinearLayout bottomLayout;
	private TXTabViewPage tabViewPage;

	private AccelerateContentView contentView2;
	private AutoRestartManagerView autoRestartView;

	/**
	 * 0 is the speed-up tab and 1 the boot-start tab; onTxTabViewPageSelected treats any nonzero
	 * index as the boot-start tab.
	 */
	private int pageIndex = 0;
	/**
	 * Lets onStart skip the reset check on the first start after creation.
	 */
	private boolean firstStart = true;
	private boolean fromDeskDock = false;

	/** 是否是通过Dock栏唤醒的 */
	public static boolean isFromDeskDock(MobileAccelerateActivity activity)
	{
		return activity.fromDeskDock;
	}

	public static AccelerateContentView getContentView(MobileAccelerateActivity activity)
	{
		return activity.contentView2;
	}

	public static AutoRestartManagerView getAutoRestartView(MobileAccelerateActivity activity)
	{
		return activity.autoRestartView;
	}
	
	/**
	 * Reassigned on every onResume from the plugin's enabled-or-rooted state; it is static, so all
	 * instances share it.
	 */
	public static boolean pluginActive = false;
	
	/**
	 * Assigned only on a fresh launch, from the extra named by getPreActivityTagName, with 2000 as
	 * the default.
	 */
	public int timeLimit = 0;
	
	/**
	 * Created during field initialisation, so the listener holds this activity before onCreate
	 * runs.
	 */
	private View.OnClickListener bottomClickListener = new MobileAccelerateClickListener(this);

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		// SDK init runs before setContentView; if it throws, finish is requested, but onCreate
		// still goes on to build the views.
		onPostLaunch();
		
		setContentView(R.layout.mobile_accelerate_main);
		
		bottomLayout = (LinearLayout) findViewById(R.id.bottom);
		bottomLayout.setOnClickListener(bottomClickListener);
		
		handler = new Handler();
		
		// On recreation pageIndex and fromDeskDock are restored, so timeLimit falls back to 0.
		if (savedInstanceState != null)/* recreating */
		{
			pageIndex = savedInstanceState.getInt("pageIndex");
			fromDeskDock = savedInstanceState.getBoolean("key_is_from_desk_dock_click", false);
		}
		else/* newing */
		{
			Intent intent = getIntent();
			pageIndex = intent.getIntExtra("pageIndex", 0);
			fromDeskDock = intent.getBooleanExtra("key_is_from_desk_dock_click", false);
			timeLimit = intent.getIntExtra(PluginProxyUtils.getPreActivityTagName(), 2000);
		}
		
		uploadDailyStartup();
		
		// Checked on every creation, recreation included, so a missing shortcut is added the next
		// time the screen is created.
		if (!AccelerateShortcutManager.hasShortcut(this))
		{
			AccelerateShortcutManager.createShortcut(this);
		}
		
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState)
	{
		outState.putInt("pageIndex", this.pageIndex);
		outState.putBoolean("key_is_from_desk_dock_click", this.fromDeskDock);
		super.onSaveInstanceState(outState);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// Back is consumed here; other keys go to the default handling.
		if (KeyEvent.KEYCODE_BACK == keyCode) {
			if (fromDeskDock) {
				// From the dock, Back opens the mobilemanage deep link with CLEAR_TOP and the
				// push-click extra before finishing; otherwise it only finishes.
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("tmast://mobilemanage"));
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.putExtra("preActivityTagName", getDefaultTagId());
				intent.putExtra(EXTRA_FROM_PUSH_CLICK, true);
				startActivity(intent);
				finish();
				XLog.info("MobileAccelerateActivity", "key back finish");
			}
			else {
				finish();
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	/**
	 * Builds the tab page with both views, speed-up and boot-start, under their labels, and
	 * attaches it to the content area. The first refresh is posted 200 ms later.
	 */
	private void uploadDailyStartup()
	{
		FrameLayout contentArea = (FrameLayout) findViewById(R.id.content_outside);

		tabViewPage = new TXTabViewPage(this);
		contentView2 = new AccelerateContentView(this);
		autoRestartView = new AutoRestartManagerView(this);
		autoRestartView.setOuterActivity(this);

		CharSequence tagArray[] = 
		{ 
				getString(R.string.lab_accelerate), 
				getString(R.string.lab_auto_restart)
		};

		tabViewPage.setListener(this);

		// Labels and views are in the same order, index 0 for speed-up and 1 for boot-start, which
		// is the order that onTxTabViewPageSelected and onResume rely on.
		tabViewPage.setPages(tagArray, new View[] { contentView2, autoRestartView });
		contentArea.addView(tabViewPage, -1, -1);
		
		tabViewPage.setPageSelected(pageIndex);
		
		handler.postDelayed(new AccelerateRefreshRunnable(this), 200);
	}
	
	@Override
	public void onResume()
	{
		super.onResume();
		PluginProxyUtils.initRootStatus();
		pluginActive = initScreenObserver();
		// Only the boot-start view receives onResume, and only while it is the current tab.
		if (autoRestartView != null && pageIndex == 1)
		{
			autoRestartView.onResume();
		}
	}
	
	@Override
	public void onStart()
	{
		super.onStart();
		XLog.debug("MobileAccelerateActivity", "MobileAccelerateActivity --- onStart");
		// On any start after the first, the speed-up view is reset and reloaded if it reports that
		// it needs to be; the null checks cover views that were never built.
		if (!firstStart && tabViewPage != null && contentView2 != null && contentView2.needResetToInit())
		{
			contentView2.resetInitState();
			contentView2.refreshData();
			XLog.debug("MobileAccelerateActivity", "MobileAccelerateActivity --- resetInitState");
		}
		
		firstStart = false;
	}
	
	@Override
	public void onPause()
	{
		super.onPause();
		XLog.debug("MobileAccelerateActivity", "MobileAccelerateActivity --- onPause");
	}
	
	@Override
	public void onDestroy()
	{
		super.onDestroy();
		XLog.debug("MobileAccelerateActivity", "MobileAccelerateActivity --- onDestroy");
	}
	
	private void onPostLaunch()
	{
		try
		{
			TMSApplication.init(this.getApplicationContext(), null, new AccelerateAppConfig(this));
		}
		catch (Throwable e)
		{
			e.printStackTrace();
			finish();
		}
	}
	
	@Override
	public void onTxTabViewPageSelected(int index)
	{
		XLog.debug("MobileAccelerateActivity", "onTxTabViewPageSelected  position = " + index);
		// Index 0 refreshes the speed-up view and marks it as on its result page; any other index
		// refreshes the boot-start view. Both refreshes run 100 ms later, while pageIndex is
		// updated at once.
		if (index == 0)
		{
			handler.postDelayed(new MobileAccelerateRefreshRunnable(this), 100);
			this.pageIndex = index;
			contentView2.currentPageIsResultPage();
		}
		else
		{
			handler.postDelayed(new AutoRestartRefreshRunnable(this), 100);
			this.pageIndex = index;
		}

	}

	@Override
	public void onTxTabViewPageWillSelect(int position)
	{
		XLog.debug("MobileAccelerateActivity", "onTxTabViewPageWillSelect  position = " + position);
	}
	
	/**
	 * check to see if the plugin works well
	 * @return true if OK
	 */
	public static boolean initScreenObserver() {
		// Either an enabled plugin proxy or a rooted device counts as working.
		return (PluginProxyManager.isEnabled() || PluginProxyManager.isRooted());
	}

	/** 带有超时功能的Handler */
	public abstract static class TimeLimited extends Handler
	{
		/**
		 * True from start until stop is called or the timeout fires.
		 */
		private boolean running = false;
		/**
		 * The default of 3000 ms is always replaced by the value given to the only constructor.
		 */
		private int timeoutMs = 3000;

		public TimeLimited(int timeoutMs)
		{
			super(Looper.getMainLooper());
			this.timeoutMs = timeoutMs;
		}

		public int getTimeoutMs()
		{
			return timeoutMs;
		}

		public boolean isRunning()
		{
			return running;
		}

		public void start()
		{
			running = true;
			// Message 1 is the timeout. start does not remove an earlier message, so a second
			// start while running queues another one.
			sendEmptyMessageDelayed(1, getTimeoutMs());
		}

		public void stop()
		{
			running = false;
			// Removes a pending timeout; after the timeout has fired, stop only clears the flag.
			removeMessages(1);
		}

		@Override
		public void handleMessage(Message msg)
		{
			super.handleMessage(msg);
			switch (msg.what)
			{
			case 1:
				// The flag is cleared before onTimeout runs, so the callback sees the handler as
				// stopped and can call start again.
				running = false;
				onTimeout();
				break;
			}
		}

		/**
		 * Called on the main thread when the timeout elapses before stop is called.
		 */
		public abstract void onTimeout();
	}
}
