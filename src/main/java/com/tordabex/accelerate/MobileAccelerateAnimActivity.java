/*
 * Shows a small accelerate animation anchored at the source bounds of the launching intent, with
 * an info popup beside it, and executes a MobileAccelerateSizeTask alongside it. onCreate inflates
 * the root, initializes the TMS application, builds the views through setupViews and posts an
 * AccelerateAnimRunnable after a device-dependent delay. Helper classes outside this class read
 * and set its private state through the static accessors. The popup slides in only after both
 * taskEnd and animEnd have been set, and both flags are then reset. Back, or any onStop, removes
 * the views and finishes.
 */
package com.tordabex.accelerate;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tordabex.accelerate.component.MobileAccelerateAnimView;
import com.tordabex.accelerate.support.LogUtils;
import com.tordabex.accelerate.support.ProcessesProtectManager;
import com.qq.st.StatisticManager;
import com.tencent.assistant.activity.BaseActivity;
import com.tencent.assistant.plugin.PluginProxyManager;
import com.tencent.assistant.plugin.PluginProxyUtils;
import com.tencent.assistant.utils.ViewUtils;
import com.tencent.tmsecure.common.ManagerCreator;
import com.tencent.tmsecure.common.TMSApplication;
import com.tencent.tmsecure.module.optimize.OptimizeManager;

import java.util.Arrays;
import java.util.List;

import unnamed.AccelerateAnimHandler;
import unnamed.AccelerateAnimListener;
import unnamed.AccelerateAnimRunnable;
import unnamed.AccelerateClickListener;
import unnamed.AccelerateConfig;
import unnamed.AnimationFinishCallback;
import unnamed.MobileAccelerateSizeTask;

public class MobileAccelerateAnimActivity extends BaseActivity {
	private FrameLayout rootLayout;
	private RelativeLayout animLayout, popupLayout;
	private LinearLayout infoLayout;
	private MobileAccelerateAnimView animView;
	private TextView titleText, descText;
	private RelativeLayout closeLayout;
	private Animation slideInAnim, slideOutAnim;
	/**
	 * Volatile because the static setters may be called from helper classes on other threads; both
	 * flags must be true before the popup animation starts.
	 */
	private volatile boolean animEnd = false;
	private volatile boolean taskEnd = false;
	/**
	 * True when the popup opens to the right of the icon, which uses the popup_right layout and
	 * slideInAnim; false uses popup_left and slideOutAnim.
	 */
	private boolean isLeft = true;
	/**
	 * Set in onCreate from the plugin-enabled or rooted state.
	 */
	private boolean inPlugin = true;
	private OptimizeManager optimizeManager;
	private String title = null;

	private Animation.AnimationListener animListener = new AccelerateAnimListener(this);

	private Handler handler = new AccelerateAnimHandler(this);

	public static String getTitle(MobileAccelerateAnimActivity activity) {
		return activity.title;
	}

	public static void reportScreenStatistics(MobileAccelerateAnimActivity activity, String normalReport) {
		activity.reportScreenStatistics(normalReport);
	}

	/**
	 * Stores the flag and returns the value it stored.
	 */
	public static boolean setTaskEnd(MobileAccelerateAnimActivity activity, boolean taskEnd) {
		activity.taskEnd = taskEnd;
		return taskEnd;
	}

	public static RelativeLayout getAnimLayout(MobileAccelerateAnimActivity activity) {
		return activity.animLayout;
	}

	public static boolean setAnimEnd(MobileAccelerateAnimActivity activity, boolean animEnd) {
		activity.animEnd = animEnd;
		return animEnd;
	}

	public static MobileAccelerateAnimView getAnimView(MobileAccelerateAnimActivity activity) {
		return activity.animView;
	}

	public static FrameLayout getRootLayout(MobileAccelerateAnimActivity activity) {
		return activity.rootLayout;
	}

	public static RelativeLayout getPopupLayout(MobileAccelerateAnimActivity activity) {
		return activity.popupLayout;
	}

	public static Handler getHandler(MobileAccelerateAnimActivity activity) {
		return activity.handler;
	}

	/**
	 * Delegates to unregisterUsbReceiver, which plays the popup slide only when taskEnd and
	 * animEnd are both true.
	 */
	public static void startResultAnimation(MobileAccelerateAnimActivity activity) {
		activity.unregisterUsbReceiver();
	}

	/**
	 * Delegates to registerUsbReceiver, which creates and executes the size task.
	 */
	public static void runAccelerateTask(MobileAccelerateAnimActivity activity) {
		activity.registerUsbReceiver();
	}

	public static TextView getTitleText(MobileAccelerateAnimActivity activity) {
		return activity.titleText;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Root status is initialized before isRooted is queried on the next line.
		PluginProxyUtils.initRootStatus();
		inPlugin = PluginProxyManager.isEnabled() || PluginProxyManager.isRooted();
		super.onCreate(savedInstanceState);
		Intent intent = this.getIntent();
		// Without an intent there are no source bounds to anchor to, so the activity finishes
		// before any view is inflated and rootLayout stays null.
		if (intent == null) {
			finish();
			return;
		}
		rootLayout = (FrameLayout) LayoutInflater.from(this).inflate(R.layout.mobile_accelerate_anim_root, null);
		setContentView(rootLayout);

		initScreenObserver();

		optimizeManager = ManagerCreator.getManager(OptimizeManager.class);
		LogUtils.log("DeviceName = " + PluginProxyUtils.getDeviceInfo());
		// A null rect leaves nothing to place the animation on, so the else branch finishes.
		Rect source = this.getIntent().getSourceBounds(); //获取from Rect
		if (source != null) {

			setupViews(source);
			// Both flags start false so the popup waits for a fresh task result and animation end.
			taskEnd = false;
			animEnd = false;
			uploadDailyStartup();
			title = this.getString(R.string.mobile_accelerate_title);
			StatisticManager.reportDetailed(title, null, null, null, null, null, "6", title, null, null, null,
					null, "2");
		}
		else {
			finish();
		}

	}

	private void reportScreenStatistics(String normalReport) {
		DisplayMetrics dm = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(dm);
		SharedPreferences sharedPreferences = getSharedPreferences("device_info", MODE_PRIVATE);
		// A stored value of 30 or less, including the default -1, counts as unset and is replaced
		// by the current display metrics and persisted.
		int height = sharedPreferences.getInt("screen_height", -1);
		int width = sharedPreferences.getInt("screen_width", -1);
		if (height <= 30) {
			height = dm.heightPixels;
			sharedPreferences.edit().putInt("screen_height", height).commit();
		}
		if (width <= 30) {
			width = dm.widthPixels;
			sharedPreferences.edit().putInt("screen_width", width).commit();
		}
		float xDpi = ViewUtils.getXDpi();
		float yDpi = ViewUtils.getYDpi();

		// Diagonal in inches from pixels and dpi, e.g. 1080x1920 at 480 dpi gives 2.25 and 4.0
		// inches, so sqrt(5.0625 + 16) ≈ 4.59.
		double xInches = width / xDpi;
		double yInches = height / yDpi;
		double x = Math.pow(xInches, 2.0);
		double y = Math.pow(yInches, 2.0);
		double inches = Math.sqrt(x + y);
		// The resolution string always puts the larger side first, so 1080 by 1920 is reported as
		// "1920X1080".
		StatisticManager.reportTriple("" + inches, width > height ? width + "X" + height : height + "X" + width,
				normalReport);
		// 所有的触发都存下当前的时间标记
		getSharedPreferences("statis_startup", MODE_PRIVATE).edit()
				.putLong("last_startup_upload", System.currentTimeMillis()).commit();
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
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Keys other than back return false without calling super.
		boolean result = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			rootLayout.removeView(animView);
			rootLayout.removeView(popupLayout);
			finish();
			result = true;
		}
		return result;
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onStop() {
		super.onStop();
		// rootLayout is null when onCreate finished early, so the removals are guarded; finish
		// runs whenever the activity stops.
		if (rootLayout != null) {
			rootLayout.removeView(animView);
			rootLayout.removeView(popupLayout);

		}
		finish();
	}

	private void initScreenObserver() {
		try {
			TMSApplication.init(this.getApplicationContext(), null, new AccelerateConfig(this));
		}
		catch (Throwable t) {
			// Any Throwable from the init is printed and the activity is asked to finish; onCreate
			// still continues after this returns.
			t.printStackTrace();
			this.finish();
		}
	}

	private void setupViews(Rect source) {
		animView = new MobileAccelerateAnimView(this);
		animView.setOnEndAnimationFinishCallback(new AnimationFinishCallback(this));
		// The animation view is square, sized by the smaller side of the source rect.
		int viewSize = source.right - source.left;
		int height = source.bottom - source.top;
		if (viewSize >= height)
			viewSize = height;
		int maxWidth = checkSpace();
		int textViewWidth = dpToPx(this, 145);
		int textViewHeight = dpToPx(this, 65);
		// The popup goes right when it fits between the icon centre and the screen edge, e.g. at
		// density 3 the popup is 435 px wide, so an icon at left 700 and 200 px wide gives 800 +
		// 435 = 1235, over a 1080 width, and the left layout is used.
		if (source.left + viewSize / 2 + textViewWidth < maxWidth) {
			popupLayout = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.mobile_accelerate_popup_right, null);
			slideInAnim = AnimationUtils.loadAnimation(this, R.anim.accelerate_left_in);
			slideInAnim.setAnimationListener(animListener);
			isLeft = true;
		}
		else {
			popupLayout = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.mobile_accelerate_popup_left, null);
			slideOutAnim = AnimationUtils.loadAnimation(this, R.anim.accelerate_right_in);
			slideOutAnim.setAnimationListener(animListener);
			isLeft = false;
		}

		// These children are looked up in whichever popup layout was chosen, so both layouts must
		// define the same ids.
		animLayout = (RelativeLayout) popupLayout.findViewById(R.id.anim_layout);
		infoLayout = (LinearLayout) popupLayout.findViewById(R.id.info_layout);
		titleText = (TextView) popupLayout.findViewById(R.id.info_layout_title);
		descText = (TextView) popupLayout.findViewById(R.id.info_layout_desc);
		closeLayout = (RelativeLayout) popupLayout.findViewById(R.id.close_layout);
		closeLayout.setOnClickListener(new AccelerateClickListener(this));
		descText.setText(this.getResources().getString(R.string.mobile_accelerate_desc));

		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(viewSize, viewSize);
		lp.leftMargin = source.left;
		// Both views share the vertical offset from computeOffsetY; the popup is placed one pixel
		// lower.
		lp.topMargin = computeOffsetY(source.top, height);
		lp.gravity = Gravity.TOP;
		// addView throws if a child already has a parent, so any earlier parent is detached first.
		if (animView.getParent() != null)
			((ViewGroup) animView.getParent()).removeView(animView);
		if (popupLayout.getParent() != null)
			((ViewGroup) popupLayout.getParent()).removeView(popupLayout);
		FrameLayout.LayoutParams popupParams = new FrameLayout.LayoutParams(textViewWidth, textViewHeight);
		// A right-side popup starts at the icon centre; a left-side one ends there, e.g. left 700,
		// size 200 and width 435 give 700 - 335 = 365.
		if (isLeft)
			popupParams.leftMargin = source.left + viewSize / 2;
		else
			popupParams.leftMargin = source.left - (textViewWidth - viewSize / 2);
		popupParams.topMargin = computeOffsetY(source.top, height) + 1;
		popupParams.gravity = Gravity.TOP;
		// The popup is added before the animation view, so the animation view draws on top.
		rootLayout.addView(popupLayout, popupParams);
		rootLayout.addView(animView, lp);

		// Both start invisible; the slide-in later makes animLayout visible.
		animView.setVisibility(View.INVISIBLE);
		animLayout.setVisibility(View.INVISIBLE);
	}

	// 延迟投递启动任务，魅族机型延迟更久
	private void uploadDailyStartup() {
		// Posted on the root view, so the runnable runs on the UI thread after onPostLaunch's
		// delay in milliseconds.
		rootLayout.postDelayed(new AccelerateAnimRunnable(this), onPostLaunch());
	}

	/**
	 * Moves the view up by a third of the icon height for one device-info prefix and by a fifth
	 * otherwise, e.g. height 150 gives 50 or 30.
	 */
	private int computeOffsetY(int top, int height) {
		String infoStr = PluginProxyUtils.getDeviceInfo();
		if (infoStr.startsWith("Xiaomi")) {
			return top - height / 3;
		}
		return top - height / 5;
	}

	/**
	 * Delay is 1000 ms for one device-info prefix and 400 ms for all others.
	 */
	private long onPostLaunch() {
		String infoStr = PluginProxyUtils.getDeviceInfo();
		if (infoStr.startsWith("Meizu")) {
			return 1000;
		}
		return 400;
	}

	private void registerUsbReceiver() {
		{
			MobileAccelerateTask task = new MobileAccelerateSizeTask(this, optimizeManager, true);
			// A null protect array is passed on as a null list element rather than an empty list.
			String[] protectArrays = ProcessesProtectManager.getInstance(this).getProtectProcesses();
			List<String> protectArrayList = protectArrays != null ? Arrays.asList(protectArrays) : null;
			// The task receives a one-element array holding the protect list.
			task.execute(new List[] { protectArrayList });
		}

	}

	// 手机加速
	private synchronized void unregisterUsbReceiver() {
		// 这里根据位置，判断是启动左进移动动画还是右进移动动画。
		if (taskEnd && animEnd) {
			// Only the animation loaded in setupViews for the matching side is non-null, so isLeft
			// must not change after setup.
			if (isLeft) {
				animLayout.setVisibility(View.VISIBLE);
				animLayout.startAnimation(slideInAnim);
			}
			else {
				animLayout.setVisibility(View.VISIBLE);
				animLayout.startAnimation(slideOutAnim);
			}
			// Clearing both flags under the lock means each pair of completions starts the slide
			// once.
			taskEnd = false;
			animEnd = false;
		}

	}

	private int dpToPx(Context context, float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 rounds to the nearest pixel, e.g. 145 dp at density 2.75 is 398.75 + 0.5,
		// giving 399.
		return (int) (dpValue * scale + 0.5f);
	}

	/**
	 * Returns the screen width in pixels, used as the right edge for the popup fit test.
	 */
	private int checkSpace() {
		DisplayMetrics dm = getResources().getDisplayMetrics();
		return dm.widthPixels;
	}

}
