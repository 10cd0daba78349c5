/*
 * A LinearLayout that stacks a top container holding one centered square child, a bottom container
 * and a footer, and animates the split between them. startUpAnimation grows the bottom share from
 * 0 to bottomHeightPercentUp while the top child shrinks to topScale, and startDownAnimation moves
 * the bottom share to 0.6 and brings the child back to full size. Below API 14 a ScaleAnimation
 * subclass rewrites the layout weights every frame; from API 14 ValueAnimators drive the imported
 * updater and listener classes, which reach this view's state through the static accessors. The
 * empty and clear-all pages are inflated from ViewStubs on first use. A top child must be added
 * with addTopView before any animation or reset, since those read getChildAt(0).
 */
package com.tordabex.accelerate.component;
import android.os.Build;
import com.tencent.qqappmarket.hd.R;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.StateListDrawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.assistant.category.RelayoutTool;
import com.tencent.assistant.utils.ViewUtils;
import com.tencent.assistant.utils.XLog;

import unnamed.HeightAnimationListener;
import unnamed.TxManagerClickListener;
import unnamed.TxManagerHeightUpdateListener;
import unnamed.TxManagerAnimatorListener;
import unnamed.TxManagerRelayoutAnimationListener;
import unnamed.TxAnimatorEndRunnable;
import unnamed.TxManagerDownAnimationUpdater;
import unnamed.TxManagerChildScaleUpdater;
import unnamed.TxAnimatorListenerAdapter;
import unnamed.TxManagerScaleAnimationListener;
import android.view.animation.Transformation;

public class TxManagerCommContainView extends LinearLayout {

	private static final String TAG = "TxManagerCommContainView";
	/**
	 * Side of the top child in dp, before scaling; initViews multiplies it by screenScale once, so
	 * a 1920px screen at density 3 gives 300 * 0.5 = 150dp.
	 */
	private static final float TOP_VIEW_SIZE = 300;
	private static final float CHILDVIEW_MARGIN_THRESHOLD = 300;
	private Context context;
	private static final float BOTTOM_HEIGHT_PERCENT_UP = 0.7f;
	private static final float BOTTOM_HEIGHT_PERCENT_DOWN = 0.6f;
	/**
	 * Static, so every instance shares it; computeBottomHeightPercent overwrites it each time an
	 * up animation starts, and the down animation starts from whatever value was left there.
	 */
	private static float bottomHeightPercentUp = BOTTOM_HEIGHT_PERCENT_UP;

	private static final float TOP_SCALE_PERCENT = 0.7f;

	private TxTopContainerView topContainer;
	private TxBottomContainerView bottomContainer;
	private LinearLayout footerContainer;

	/**
	 * The stub and view fields below stay null until showClearAllPage or showEmptyPage inflates
	 * the empty page.
	 */
	private ViewStub interManageStub = null;
	private RelativeLayout interManageView = null;
	private TextView interManageTitle = null;
	private Button interManageButton = null;

	private float topScale = TOP_SCALE_PERCENT;
	private float topViewSize = TOP_VIEW_SIZE;
	private float marginThreshold = CHILDVIEW_MARGIN_THRESHOLD;

	private ViewStub emptyPageStub = null;
	private RelativeLayout emptyPageView = null;
	private TextView clearAllTitle = null;
	private TextView emptyText = null;
	private TextView clearAllSubtitle = null;
	private ImageView clearAllIcon = null;
	private ImageView emptyIcon = null;

	private boolean fromFragment = false;

	/**
	 * Only written and read through the static accessors below.
	 */
	private boolean animationRunning = false;

	private boolean relayoutDone = false;

	/**
	 * Guards initViews so the sizes are multiplied by screenScale at most once.
	 */
	private boolean sizeScaled = false;

	/**
	 * Ratio of the screen height to 1280px at the current density; also used to scale the empty
	 * page and the button background.
	 */
	private float screenScale = 0;

	private Handler handler = new Handler();

	/**
	 * Set to true at each up animation; HeightAnimation re-centers the top child at most once
	 * while it is true, then clears it.
	 */
	private boolean needsTopReset = true ;

	// 供动画和监听类访问内部状态
	public static float getBottomHeightPercentUp() {
		// Returns the shared static share used by HeightAnimation and the API 14 up path.
		return bottomHeightPercentUp;
	}

	/**
	 * Lets the imported listener classes reach the private applyTopViewSize.
	 */
	public static void restoreTopViewSize(TxManagerCommContainView view) {
		view.applyTopViewSize();
	}

	/**
	 * Returns the value just passed in, not the previous value.
	 */
	public static boolean setNeedsTopReset(TxManagerCommContainView view, boolean needsTopReset) {
		view.needsTopReset = needsTopReset;
		return needsTopReset;
	}

	public static TxTopContainerView getTopContainer(TxManagerCommContainView view) {
		return view.topContainer;
	}

	/**
	 * Returns the value just passed in, not the previous value.
	 */
	public static boolean setAnimationRunning(TxManagerCommContainView view, boolean animationRunning) {
		view.animationRunning = animationRunning;
		return animationRunning;
	}

	public static LinearLayout getFooterContainer(TxManagerCommContainView view) {
		return view.footerContainer;
	}

	public static TxBottomContainerView getBottomContainer(TxManagerCommContainView view) {
		return view.bottomContainer;
	}

	public static float getTopViewSize(TxManagerCommContainView view) {
		return view.topViewSize;
	}

	public static float getMarginThreshold(TxManagerCommContainView view) {
		return view.marginThreshold;
	}

	public static boolean getNeedsTopReset(TxManagerCommContainView view) {
		return view.needsTopReset;
	}

	public static float getTopScale(TxManagerCommContainView view) {
		return view.topScale;
	}

	public static void startFooterAnimation(TxManagerCommContainView view) {
		view.slideFooterIn();
	}

	public static boolean isAnimationRunning(TxManagerCommContainView view) {
		return view.animationRunning;
	}

	public static float getScreenScale(TxManagerCommContainView view) {
		return view.screenScale;
	}

	public static ImageView getClearAllIcon(TxManagerCommContainView view) {
		return view.clearAllIcon;
	}

	public static Context getHostContext(TxManagerCommContainView view) {
		return view.context;
	}

	/**
	 * Inflates com_container_layout into this view first, so the findViewById calls in initViews
	 * find its children.
	 */
	public TxManagerCommContainView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		LayoutInflater.from(context).inflate(R.layout.com_container_layout,	this);

		initViews();
	}

	/**
	 * Needs a measured height, so call it only after layout. Example: height 1600px and
	 * topViewSize converting to 450px gives 1 - 450/1600 - 0.05 = 0.669, which stays under the 0.7
	 * cap; only the upper bound is clamped.
	 */
	private void computeBottomHeightPercent() {
		int totalheight = this.getMeasuredHeight();
		bottomHeightPercentUp = 1 - ((float)ViewUtils.dipToPx(getContext(), topViewSize) / (float)totalheight)- 0.05f;//0.05顶部预留间距
		XLog.info(TAG, "before---BOTTOM_HEIGHT_PERCENT_UP = "	+ bottomHeightPercentUp);
		if (bottomHeightPercentUp > BOTTOM_HEIGHT_PERCENT_UP) {
			bottomHeightPercentUp = BOTTOM_HEIGHT_PERCENT_UP;
		}
	}

	/**
	 * Example: a 1920px screen at density 3 gives 1920 / (1280 * 3) = 0.5, so topViewSize 300
	 * becomes 150 and marginThreshold 300 becomes 150.
	 */
	private void initViews() {
		screenScale = ViewUtils.getScreenHeight()
				/ (1280f * ViewUtils.getDensity(context));
		if (!sizeScaled) {
			topViewSize = topViewSize * screenScale;
			marginThreshold = marginThreshold * screenScale;
			sizeScaled = true;
		}

		topContainer = (TxTopContainerView) findViewById(R.id.top_container);
		bottomContainer = (TxBottomContainerView) findViewById(R.id.bottom_container);
		footerContainer = (LinearLayout) findViewById(R.id.footer_container);
		// The footer starts hidden and stays so until a caller or slideFooterIn's listener changes
		// it.
		footerContainer.setVisibility(View.GONE);

		emptyPageStub = (ViewStub) findViewById(R.id.empty_page_stub);
	}

	/**
	 * Beyond the layout reset, it undoes on API 14+ the container scale that applyTopViewSize sets
	 * to topScale.
	 */
	public void resetToInitState() {
		resetToInitStateForLowVersion();

		if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			topContainer.setScaleX(1.0f);
			topContainer.setScaleY(1.0f);
		}
	}

	/**
	 * Returns to the first state: top fills the height, bottom has height 0 and is GONE, the
	 * footer and each footer child are GONE, and the empty page is INVISIBLE if it was inflated.
	 */
	public void resetToInitStateForLowVersion() {
		LayoutParams topparams = (LayoutParams) topContainer.getLayoutParams();
		topparams.height = LayoutParams.MATCH_PARENT;
		LayoutParams bottomparams = (LayoutParams) bottomContainer.getLayoutParams();
		bottomparams.height = 0;
		topContainer.setLayoutParams(topparams);
		bottomContainer.setLayoutParams(bottomparams);
		// Fresh params drop any margins and shrinking left by the animations and restore the
		// centered topViewSize square.
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewUtils.dipToPx(getContext(), topViewSize), ViewUtils.dipToPx(getContext(), topViewSize));
		lp.addRule(RelativeLayout.CENTER_IN_PARENT);
		View child = topContainer.getChildAt(0);
		child.setLayoutParams(lp);
		// Stops any legacy HeightAnimation still applied to the child.
		child.clearAnimation();
		topContainer.setVisibility(View.VISIBLE);
		bottomContainer.setVisibility(View.GONE);
		footerContainer.setVisibility(View.GONE);
		int fooderChildCount = footerContainer.getChildCount();
		if (fooderChildCount != 0) {
			for (int i = 0; i < fooderChildCount; i++) {
				footerContainer.getChildAt(i).setVisibility(View.GONE);
			}
		}

		if (emptyPageView != null) {
			emptyPageView.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * The square is topViewSize dp converted to px; the first view added here is the one every
	 * animation and reset works on.
	 */
	public void addTopView(View view) {
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
				ViewUtils.dipToPx(getContext(), topViewSize),
				ViewUtils.dipToPx(getContext(), topViewSize));
		lp.addRule(RelativeLayout.CENTER_IN_PARENT);
		topContainer.addView(view, lp);
	}

	/**
	 * The bottom view fills the bottom container, whose height comes from the animated weight.
	 */
	public void addBottomView(View view) {
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);
		bottomContainer.addView(view, lp);
	}

	public void addFooderView(View view, RelativeLayout.LayoutParams lp) {
		footerContainer.addView(view, lp);
	}

	/**
	 * Legacy up animation: scales the top child from 1 to topScale around its center over 500ms
	 * with an accelerating curve, and fillAfter keeps it shrunk once done. The wrapper forwards
	 * start and end to both HeightAnimationListener and the caller's listener, which may be null;
	 * repeat goes only to the internal one.
	 */
	private void runHeightAnimation(final TxManagerCommContainView.TxAnimatorListener listener) {
		float fromx = 1.0f;
		float tox = topScale;
		float fromy = 1.0f;
		float toy = topScale;
		int pivotXType = Animation.RELATIVE_TO_SELF;
		float pivotXValue = 0.5f;
		int pivotYType = Animation.RELATIVE_TO_SELF;
		float pivotYValue = 0.5f;
		TxManagerCommContainView.HeightAnimation heightAnimation = new TxManagerCommContainView.HeightAnimation(this, fromx, tox, fromy, toy, pivotXType, pivotXValue, pivotYType, pivotYValue);
		heightAnimation.setDuration(500);
		heightAnimation.setInterpolator(new AccelerateInterpolator());
		heightAnimation.setFillEnabled(true);
		heightAnimation.setFillAfter(true);
		heightAnimation.setFillBefore(false);
		final Animation.AnimationListener heightListener = new HeightAnimationListener(this);
		heightAnimation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
				heightListener.onAnimationStart(animation);
				if (listener != null) {
					listener.onAnimationStart();
				}
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
				heightListener.onAnimationRepeat(animation);
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				heightListener.onAnimationEnd(animation);
				if (listener != null) {
					listener.onAnimationEnd();
				}
			}
		});
		// Started on the child rather than the container, so the scale touches only the child
		// while HeightAnimation changes the containers' weights.
		topContainer.getChildAt(0).startAnimation(heightAnimation);

		// The footer slide is set up at the same moment, so it runs alongside the height
		// animation.
		slideFooterIn();
	}

	public void startUpAnimation(final TxManagerCommContainView.TxAnimatorListener listener) {
		// Runs first because both paths read the shared bottomHeightPercentUp it sets.
		computeBottomHeightPercent();
		
		bottomContainer.setVisibility(View.VISIBLE);
		
		// Lets the legacy HeightAnimation re-center the child once more during this run.
		needsTopReset = true ;

		if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			runHeightAnimation(listener);
		} else {
			AnimatorSet as = new AnimatorSet();
			// On API 14+ the animated value goes from 0 to the computed bottom share over 500ms,
			// accelerating; TxManagerHeightUpdateListener receives each value along with the top
			// child.
			ValueAnimator upAnimatorTop = ValueAnimator.ofFloat(0f,	bottomHeightPercentUp);
			View child = topContainer.getChildAt(0);
			child.getLayoutParams();
			upAnimatorTop.addUpdateListener(new TxManagerHeightUpdateListener(this,child));
			as.play(upAnimatorTop);
			as.setDuration(500);
			as.addListener(new TxManagerAnimatorListener(this, listener));
			as.setInterpolator(new AccelerateInterpolator());
			as.start();
		}
	}

	/**
	 * Slides the footer up from one own height below its place to its place over 300ms.
	 * setAnimation attaches it rather than starting it, so it plays when the footer is next drawn.
	 */
	private void slideFooterIn() {
		Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0F, Animation.RELATIVE_TO_SELF, 0.0F);
		animation.setDuration(300);
		animation.setFillAfter(false);
		animation.setFillEnabled(true);
		animation.setFillBefore(true);
		animation.setAnimationListener(new TxManagerRelayoutAnimationListener(this));
		footerContainer.setAnimation(animation);
	}

	
	
	/**
	 * 向下的动画
	 * 
	 * @param listener
	 */
	private void runLegacyDownAnimation(final TxManagerCommContainView.TxAnimatorListener listener) {
		// Legacy down path with no tween: it jumps straight to weights 0.4 top and 0.6 bottom. A
		// height of 0 lets LinearLayout split the space purely by weight.
		LayoutParams topparams = new LayoutParams(LayoutParams.MATCH_PARENT, 0);
		topparams.weight = 1.0f - BOTTOM_HEIGHT_PERCENT_DOWN;
		LayoutParams bottomparams = new LayoutParams(LayoutParams.MATCH_PARENT, 0);
		bottomparams.weight = BOTTOM_HEIGHT_PERCENT_DOWN;

		// TOP
		View child = this.topContainer.getChildAt(0);
		RelativeLayout.LayoutParams childParams = (RelativeLayout.LayoutParams) child.getLayoutParams();
		childParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		childParams.topMargin = 0;
		// 恢复大小
		childParams.width = (int) (childParams.width / topScale);
		childParams.height = (int) (childParams.height / topScale);
		child.setLayoutParams(childParams);
		if (child instanceof ScaningProgressView) {
			((ScaningProgressView) child).scaleAllChildren(1.0f);
		}
		topContainer.setLayoutParams(topparams);
		bottomContainer.setLayoutParams(bottomparams);
		// The caller's end callback goes through TxAnimatorEndRunnable 300ms later. The Handler is
		// bound to the thread that built this view.
		handler.postDelayed(new TxAnimatorEndRunnable(this, listener), 300);
	}

	// 向下
	public void startDownAnimation(final TxManagerCommContainView.TxAnimatorListener listener) {
		// On API 14+ two animators run together for 500ms: the bottom share goes from the last
		// computed bottomHeightPercentUp (0.7 if no up animation has run yet) to 0.6, and the
		// child scale goes from topScale to 1. With no interpolator set, each uses the
		// ValueAnimator default.
		if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			runLegacyDownAnimation(listener);
		} else {
			AnimatorSet as = new AnimatorSet();
			ValueAnimator downAnimatorTop = ValueAnimator.ofFloat(bottomHeightPercentUp, BOTTOM_HEIGHT_PERCENT_DOWN);
			downAnimatorTop.addUpdateListener(new TxManagerDownAnimationUpdater(this));
			ValueAnimator downAnimatorBottom = ValueAnimator.ofFloat(topScale, 1.0f);
			downAnimatorBottom.addUpdateListener(new TxManagerChildScaleUpdater(this));
			as.play(downAnimatorTop).with(downAnimatorBottom);
			as.setDuration(500);
			as.addListener(new TxAnimatorListenerAdapter(this, listener));
			as.start();
		}
	}

	public void showClearAllPage(String title, String subTitel) {
		// A ViewStub can be inflated only once, so the null check keeps later calls to this method
		// or showEmptyPage from inflating it again.
		if (emptyPageView == null) {
			emptyPageStub.inflate();
			emptyPageView = (RelativeLayout) findViewById(R.id.empty_icon_layout);

			clearAllTitle = (TextView) findViewById(R.id.clear_tip);
			emptyText = (TextView) findViewById(R.id.no_progam_tip);
			clearAllSubtitle = (TextView) findViewById(R.id.clear_subtitle);
			clearAllIcon = (ImageView) findViewById(R.id.clear_icon);
			emptyIcon = (ImageView) findViewById(R.id.clear_all_no_progam_icon);
			// The manage stub is looked up only after inflation; showInterManageInterfaceView
			// needs it.
			interManageStub  = (ViewStub) findViewById(R.id.interface_manage_stub);
		}

		emptyPageView.setVisibility(View.VISIBLE);
		footerContainer.setVisibility(View.GONE);
		// The top container becomes INVISIBLE and keeps its space, while the bottom and footer
		// become GONE.
		topContainer.setVisibility(View.INVISIBLE);
		bottomContainer.setVisibility(View.GONE);

		emptyIcon.setVisibility(View.GONE);
		emptyText.setVisibility(View.GONE);
		
		clearAllIcon.setVisibility(View.VISIBLE);
		clearAllTitle.setVisibility(View.VISIBLE);
		clearAllSubtitle.setVisibility(View.VISIBLE);
		
		clearAllTitle.setText(title);
		clearAllSubtitle.setText(subTitel);
		// Pop effect: the icon grows to 1.2x over 300ms, and the listener is handed the 200ms
		// shrink back to 1.0x.
		ScaleAnimation scaleAnim1 = new ScaleAnimation(1.0f, 1.2f, 1.0f, 1.2f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		scaleAnim1.setDuration(300);
		ScaleAnimation scaleAnim2 = new ScaleAnimation(1.2f, 1.0f, 1.2f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		scaleAnim2.setDuration(200);
		scaleAnim1.setAnimationListener(new TxManagerScaleAnimationListener(this, scaleAnim2));
		clearAllIcon.startAnimation(scaleAnim1);
	}

	/**
	 * Same lazy inflation as showClearAllPage, but it shows the no-program icon and text and the
	 * manage panel instead of the clear-all icon and titles.
	 */
	public void showEmptyPage(String emptyStr) {
		XLog.debug("Kestrelyy", "showEmptyPage");
		if (emptyPageView == null) {
			emptyPageStub.inflate();
			emptyPageView = (RelativeLayout) findViewById(R.id.empty_icon_layout);

			clearAllTitle = (TextView) findViewById(R.id.clear_tip);
			emptyText = (TextView) findViewById(R.id.no_progam_tip);
			clearAllSubtitle = (TextView) findViewById(R.id.clear_subtitle);
			clearAllIcon = (ImageView) findViewById(R.id.clear_icon);
			emptyIcon = (ImageView) findViewById(R.id.clear_all_no_progam_icon);
			interManageStub  = (ViewStub) findViewById(R.id.interface_manage_stub);
		}
		if(emptyPageView!=null){
			emptyPageView.setVisibility(View.VISIBLE);
		}
		// Relies on interManageStub having been found in the inflation block above.
		showInterManageInterfaceView(context.getResources().getString(R.string.desktop_maneger),context.getResources().getString(R.string.manage));
		footerContainer.setVisibility(View.GONE);
		topContainer.setVisibility(View.INVISIBLE);
		bottomContainer.setVisibility(View.GONE);
		
		emptyIcon.setVisibility(View.VISIBLE);
		emptyText.setVisibility(View.VISIBLE);
		
		clearAllIcon.setVisibility(View.GONE);
		clearAllTitle.setVisibility(View.GONE);
		clearAllSubtitle.setVisibility(View.GONE);

		emptyText.setText(emptyStr);
		XLog.debug("Kestrelyy", "showEmptyPage emptyStr = " + emptyStr);
		// relayoutDone makes the screenScale relayout of the empty page run only once per
		// instance; showInterManageInterfaceView shares the flag.
		if (relayoutDone == false&&emptyPageView!=null) {
			RelayoutTool.relayoutViewHierarchy(emptyPageView, screenScale, true);
			relayoutDone = true;
		}
	}
	/**
	 * Inflates the manage panel only on the first call, and only once interManageStub is known, so
	 * one of the page methods must run first or the fields below are still null.
	 */
	public void showInterManageInterfaceView(String interManageTitleStr,String interManageButtonStr){
		XLog.debug("Kestrelyy", "showInterManageInterfaceView");
		
		if(interManageStub!=null&&interManageView == null){
			interManageStub.inflate();
			interManageView = (RelativeLayout) findViewById(R.id.interface_manage_layout);
			interManageTitle = (TextView) findViewById(R.id.desk_maneger_tip);
			interManageButton = (Button) findViewById(R.id.interface_manager);
			
		}
        interManageTitle.setText(interManageTitleStr);
        interManageButton.setText(interManageButtonStr);
        interManageView.setVisibility(View.VISIBLE);
        interManageButton.setVisibility(View.VISIBLE);
        // The size argument is 21dp converted to px and then scaled by screenScale; the drawable
        // is rebuilt on each call.
        StateListDrawable drawable = ViewUtils.createStateListDrawable(context, (int)(ViewUtils.dipToPx(context, 21.0f) * screenScale), R.drawable.durec_accelerate_mgr_center_button_bg_default, R.color.footer_button_bg_dim);
        interManageButton.setBackgroundDrawable(drawable);

		// A new click listener replaces the previous one on each call.
		interManageButton.setOnClickListener(new TxManagerClickListener(this));

		if (relayoutDone == false&&emptyPageView!=null) {
			RelayoutTool.relayoutViewHierarchy(emptyPageView, screenScale, true);
			relayoutDone = true;
		}
	
	}
	
	/**
	 * Acts only when the child has lost its center rule. It then restores the centered topViewSize
	 * square with zero margins, and on API 14+ scales the whole container to topScale, not the
	 * child.
	 */
	private void applyTopViewSize() {
		// 修改top view的大小
		View child = this.topContainer.getChildAt(0);
		RelativeLayout.LayoutParams childParams = (RelativeLayout.LayoutParams) child.getLayoutParams();
		// getRules() is indexed by verb, and the entry equals RelativeLayout.TRUE when
		// CENTER_IN_PARENT is set.
		if ((childParams.getRules())[RelativeLayout.CENTER_IN_PARENT] != RelativeLayout.TRUE) {
			childParams.addRule(RelativeLayout.CENTER_IN_PARENT);
			childParams.width = ViewUtils.dipToPx(getContext(), topViewSize);
			childParams.height = ViewUtils.dipToPx(getContext(), topViewSize);
			childParams.topMargin = 0;
			childParams.bottomMargin = 0;
			child.setLayoutParams(childParams);
			// 恢复缩小
			if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
				topContainer.setScaleX(topScale);
				topContainer.setScaleY(topScale);
			}
		}
	}

	/**
	 * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
	 */
	public static int dip2px(Context context, float dpValue) {
		// Rounds to the nearest pixel: 10dp at density 2.75 gives 27.5 + 0.5, truncated to 28.
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dpValue * scale + 0.5f);
	}

	public void setFromFragment(boolean fromFragment) {
		this.fromFragment = fromFragment;
	}

	/**
	 * A ScaleAnimation that also reweights the top and bottom containers on each frame, so the
	 * legacy path resizes both the child and the split.
	 */
	public static class HeightAnimation extends ScaleAnimation {
		final TxManagerCommContainView container;
		public HeightAnimation(TxManagerCommContainView container, float fromx
				, float tox, float fromy, float toy, int pivotXType,
				float pivotXValue, int pivotYType, float pivotYValue) {
			super(fromx, tox, fromy, toy, pivotXType,
					pivotXValue, pivotYType, pivotYValue);
			this.container = container;
		}
		@Override
		protected void applyTransformation(float interpolatedTime, Transformation t) {// 修改顶部和底部的大小
			// The bottom share grows in step with interpolated time: at 0.5 with a share of 0.67
			// the bottom weight is 0.335 and the top weight 0.665.
			float bottomSize = interpolatedTime * com.tordabex.accelerate.component.TxManagerCommContainView.getBottomHeightPercentUp();
			LinearLayout.LayoutParams topparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0);
			topparams.weight = 1.0f - bottomSize;
			LinearLayout.LayoutParams bottomparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0);
			bottomparams.weight = bottomSize;
			float topHeight =  com.tordabex.accelerate.component.TxManagerCommContainView.getTopContainer(container).getMeasuredHeight();
			// The free space above the centered child, measured from the top container's last
			// layout pass, so it trails the weights set this frame by one layout.
			float marginTop = (topHeight - ViewUtils.dipToPx(container.getContext(), com.tordabex.accelerate.component.TxManagerCommContainView.getTopViewSize(container))) / 2;
			View child = com.tordabex.accelerate.component.TxManagerCommContainView.getTopContainer(container).getChildAt(0);
			XLog.debug("Kestrelyy", "topHeight = " + topHeight + " marginTop = ");
			// Once that space drops below marginThreshold (converted to px) and needsTopReset is
			// still true, the child is re-centered at its full topViewSize square and the flag is
			// cleared, so this happens once per up animation.
			if (marginTop < ViewUtils.dipToPx(container.getContext(), com.tordabex.accelerate.component.TxManagerCommContainView.getMarginThreshold(container)) && com.tordabex.accelerate.component.TxManagerCommContainView.getNeedsTopReset(container)) {
				XLog.debug("Kestrelyy", "topHeight = " + topHeight + " marginTop = ");
				RelativeLayout.LayoutParams childParams = (RelativeLayout.LayoutParams) com.tordabex.accelerate.component.TxManagerCommContainView.getTopContainer(container).getChildAt(0).getLayoutParams();
				childParams.addRule(RelativeLayout.CENTER_IN_PARENT);
				childParams.width = ViewUtils.dipToPx(container.getContext(), com.tordabex.accelerate.component.TxManagerCommContainView.getTopViewSize(container));
				childParams.height = ViewUtils.dipToPx(container.getContext(), com.tordabex.accelerate.component.TxManagerCommContainView.getTopViewSize(container));
				childParams.topMargin = 0;
				childParams.bottomMargin = 0;
				child.setLayoutParams(childParams);
				com.tordabex.accelerate.component.TxManagerCommContainView.setNeedsTopReset(container,false);
			}
			// New params on every frame make the containers lay out again with the new weights.
			com.tordabex.accelerate.component.TxManagerCommContainView.getTopContainer(container).setLayoutParams(topparams);
			com.tordabex.accelerate.component.TxManagerCommContainView.getBottomContainer(container).setLayoutParams(bottomparams);
			// The parent then applies the actual scale to the child's transformation.
			super.applyTransformation(interpolatedTime, t);
		}
	}

	/**
	 * Callbacks the up and down animations report to. The legacy up path checks for null before
	 * calling them.
	 */
	public interface TxAnimatorListener {
		void onAnimationStart();

		void onAnimationEnd();
	}
}
