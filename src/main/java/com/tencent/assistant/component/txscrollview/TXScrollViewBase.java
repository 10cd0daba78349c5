/*
 * Base layout for a scroll view whose content can be pulled past its start or end and springs back
 * on release. A subclass supplies the content view through createContentView, which is wrapped in
 * a FrameLayout container. The subclass also says, through canScrollStart and canScrollEnd,
 * whether each end may be pulled. onInterceptTouchEvent decides when a move becomes a drag and
 * records in scrollState which end it came from. onTouchEvent then turns finger travel into a
 * damped, clamped offset through applyDragScroll and scrollToOffset. On release, smoothScrollTo
 * posts a SmoothScrollRunnable that animates the offset back to zero, one frame at a time.
 */
package com.tencent.assistant.component.txscrollview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.tencent.qqappmarket.hd.R;

import unnamed.RequestLayoutRunnable;
import android.text.TextUtils;
import com.tencent.assistant.utils.DeviceUtils;

public abstract class TXScrollViewBase<T extends View> extends LinearLayout {

	/**
	 * Which end the current pull started from.
	 */
	public enum ScrollState {
		ScrollState_Initial,
		ScrollState_FromStart,
		ScrollState_FromEnd
	}

	/**
	 * Which ends may be pulled; the number is the xml attribute value.
	 */
	public enum ScrollMode {
		NONE(0),
		PULL_FROM_START(1),
		PULL_FROM_END(2),
		BOTH(3);

		private final int value;

		ScrollMode(int value) {
			this.value = value;
		}

		public int getValue() {
			return value;
		}

		public static ScrollMode fromValue(int value) {
			for (ScrollMode mode : values()) {
				if (mode.value == value) {
					return mode;
				}
			}
			// Any value outside 0 to 3 falls back to BOTH, the same as the xml default.
			return BOTH;
		}
	}

	/**
	 * The axis the view scrolls along; the number is the xml attribute value.
	 */
	public enum ScrollDirection {
		SCROLL_DIRECTION_VERTICAL(0),
		SCROLL_DIRECTION_HORIZONTAL(1);

		private final int value;

		ScrollDirection(int value) {
			this.value = value;
		}

		public int getValue() {
			return value;
		}

		public static ScrollDirection fromValue(int value) {
			for (ScrollDirection direction : values()) {
				if (direction.value == value) {
					return direction;
				}
			}
			// Any value other than 1 gives vertical.
			return SCROLL_DIRECTION_VERTICAL;
		}
	}

	/**
	 * Spring-back duration used by the two short smoothScrollTo overloads.
	 */
	public static final int SMOOTH_SCROLL_DURATION_MS = 200;
	/**
	 * Finger travel is divided by this, so the content moves half as far as the finger.
	 */
	public static final float FRICTION = 2.0f;
	
	protected T contentView;
	protected FrameLayout contentContainer;
	/**
	 * Set in onInterceptTouchEvent once a move qualifies as a drag, and cleared on up, cancel or
	 * release.
	 */
	protected boolean isDragging = false;
	/**
	 * Set to FromStart or FromEnd when a drag begins and never reset afterwards; applyDragScroll
	 * uses it to choose which sign of offset is allowed.
	 */
	public TXScrollViewBase.ScrollState scrollState = TXScrollViewBase.ScrollState.ScrollState_Initial;
	protected TXScrollViewBase.ScrollMode scrollMode = TXScrollViewBase.ScrollMode.BOTH;
	protected TXScrollViewBase.ScrollDirection scrollDirection = TXScrollViewBase.ScrollDirection.SCROLL_DIRECTION_VERTICAL;
	/**
	 * downPoint anchors the whole drag; lastPoint is the latest position and stays at the down
	 * point until a drag begins.
	 */
	protected PointF downPoint = new PointF(0,0);
	protected PointF lastPoint = new PointF(0,0);
	private int touchSlop = 0;
	/**
	 * Read by each SmoothScrollRunnable when it is constructed.
	 */
	Interpolator interpolator = new DecelerateInterpolator();
	/**
	 * Kept so that a new spring-back can stop the one still running.
	 */
	private TXScrollViewBase.SmoothScrollRunnable smoothScrollRunnable = null;
	private View tipsView = null;
	
	public TXScrollViewBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		// Extract Mode from attribute
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TXScrollViewBase);
		if (null != a) {
			// Attribute index 1 is the direction (default vertical) and index 0 is the mode
			// (default BOTH).
			scrollDirection = TXScrollViewBase.ScrollDirection.fromValue(a.getInt(1, 0));
			scrollMode = TXScrollViewBase.ScrollMode.fromValue(a.getInt(0, 3));
			a.recycle();
		}
		
		// Runs after the attributes are read, so the orientation follows the xml direction.
		initLayout(context);
	}
	
	public TXScrollViewBase(Context context, TXScrollViewBase.ScrollDirection scrollDirection, TXScrollViewBase.ScrollMode scrollMode) {
		super(context);
		this.scrollDirection = scrollDirection;
		this.scrollMode = scrollMode;
		initLayout(context);
	}
	
	protected void initLayout(Context context) {
		if(scrollDirection == TXScrollViewBase.ScrollDirection.SCROLL_DIRECTION_HORIZONTAL) {
			setOrientation(HORIZONTAL);
		} else {
			setOrientation(VERTICAL);
		}
		setGravity(Gravity.CENTER);
		ViewConfiguration configuration = ViewConfiguration.get(context);
		// The platform's minimum travel before a move counts as a drag; onInterceptTouchEvent
		// compares against it.
		touchSlop = configuration.getScaledTouchSlop();
		// This abstract call runs from the base constructor, so the subclass's own field
		// initializers have not run yet when it executes.
		contentView = createContentView(context);
		// A null content view creates no container, which turns resizeContent and setTipsView into
		// no-ops.
		setupContainer(context, contentView);
	}
	
	public void setTipsView(View tipsView) {
		if (contentContainer != null) {
			// Any earlier tips view is removed first; passing null only removes it.
			if (null != this.tipsView) {
				contentContainer.removeView(this.tipsView);
			}
			this.tipsView = tipsView;
			if (null != this.tipsView) {
				// Filled to the container's size and raised above the content so it covers it.
				contentContainer.addView(this.tipsView, -1, -1);
				this.tipsView.bringToFront();
			}
		}
	}
	
	@Override
	public final boolean onInterceptTouchEvent(MotionEvent ev) {
		boolean intercepted = false;
		
		final int action = ev.getAction();

		// Up or cancel ends any drag and is never intercepted here.
		if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
			isDragging = false;
			return false;
		}

		// Once a drag has started, every later event except a new down is claimed for this view.
		if (isDragging && action != MotionEvent.ACTION_DOWN) {
			return true;
		}

		switch (action) {
			case MotionEvent.ACTION_DOWN: {
				if (canScroll() == false) {
					break;
				}
				
				// Both points start at the finger so later differences are measured from here;
				// isDragging is reset, so a down itself is never intercepted.
				downPoint.x = ev.getX();
				downPoint.y = ev.getY();
				lastPoint.x = downPoint.x;
				lastPoint.y = downPoint.y;
				isDragging = false;
				break;
			}
			
			case MotionEvent.ACTION_MOVE: {	
				if (canScroll() == false) {
					break;
				}
				
				float newPointX = ev.getX();
				float newPointY = ev.getY();
				
				// Calculate the scroll along and across the scroll direction
				float scrollDiff;
				float crossDiff;
				if(scrollDirection == TXScrollViewBase.ScrollDirection.SCROLL_DIRECTION_HORIZONTAL) {
					scrollDiff = newPointX - lastPoint.x;
					crossDiff = newPointY - lastPoint.y;
				} else {
					scrollDiff = newPointY - lastPoint.y;
					crossDiff = newPointX - lastPoint.x;
				}
				
				//滑动方向上的距离大于touchSlop，且大于另一方向的距离
				float absScrollDiff = Math.abs(scrollDiff);
				// Example with touchSlop 8 on a vertical view: a move 10 px down and 3 px sideways
				// from the down point passes both tests, and a positive scrollDiff of 10 starts a
				// FromStart drag if canScrollStart allows. Travel counts from the down point
				// because lastPoint is not moved before a drag starts.
				if (absScrollDiff > touchSlop && absScrollDiff > Math.abs(crossDiff)) {
					if (scrollDiff >= 1.0f && canScrollStart()) {
						lastPoint.x = newPointX;
						lastPoint.y = newPointY;
						isDragging = true;
						scrollState = TXScrollViewBase.ScrollState.ScrollState_FromStart;
					}
					
					// The two sign tests exclude each other, so at most one state is set; a move
					// toward an end that cannot be pulled starts no drag.
					if (scrollDiff <= -1.0f && canScrollEnd()) {
						lastPoint.x = newPointX;
						lastPoint.y = newPointY;
						isDragging = true;
						scrollState = TXScrollViewBase.ScrollState.ScrollState_FromEnd;
					}
				}
				
				break;				
			}
		}
		
		intercepted = isDragging;
		return intercepted;
	}
	
	/**
	 * 处理拖动和松手回弹，返回事件是否被处理
	 */
	@Override
	public final boolean onTouchEvent(MotionEvent event) {
		
		boolean handled = false;

		// A down that touches a screen edge is not consumed, so this view gets no further events
		// from that gesture.
		if (event.getAction() == MotionEvent.ACTION_DOWN && event.getEdgeFlags() != 0) {
			return false;
		}

		switch (event.getAction()) {
			
			case MotionEvent.ACTION_DOWN:
				if (canScroll() == false) {
					break;
				}
				
				downPoint.x = event.getX();
				downPoint.y = event.getY();
				lastPoint.x = downPoint.x;
				lastPoint.y = downPoint.y;
				// Consuming the down keeps the rest of the gesture coming to this view; the points
				// are reset the same way as in onInterceptTouchEvent.
				handled = true;
				
				break;
				
			case MotionEvent.ACTION_MOVE:
				// Moves are ignored until a drag has begun; after that, lastPoint tracks each move
				// and the offset is reapplied.
				if (isDragging) {
					lastPoint.x = event.getX();
					lastPoint.y = event.getY();
					applyDragScroll();
					handled = true;
				}
				break;
				
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				handled = handleTouchRelease();
				break;
		}
		
		return handled;
	}
	
	protected boolean handleTouchRelease() {
		boolean handled = false;
		if (isDragging) {
			isDragging = false;
			// Always springs back to offset 0 with the default duration.
			smoothScrollTo(0);
			handled = true;
		}
		
		return handled;
	}
	
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {		
		super.onSizeChanged(w, h, oldw, oldh);
		onSizeUpdated(w, h);
		
		// The RequestLayoutRunnable is posted, so it runs after this size callback returns rather
		// than inside it.
		post(new RequestLayoutRunnable(this));
	}
	
	protected void onSizeUpdated(int w, int h) {
		resizeContent(w, h);
	}
	
	protected int getHalfViewSize() {
		int halfViewSize = 0;
		if (scrollDirection == TXScrollViewBase.ScrollDirection.SCROLL_DIRECTION_HORIZONTAL) {
			// Example: a height of 801 gives round(400.5) = 401, the largest offset scrollToOffset
			// allows in either direction.
			halfViewSize = Math.round((float)this.getWidth() / 2);
		} else {
			halfViewSize = Math.round((float)this.getHeight() / 2);
		}
		return halfViewSize;
	}
	
	protected abstract T createContentView(Context context);
	
	@Override
	public void addView(View view, int index, ViewGroup.LayoutParams params) {
		// Children added from xml or code go into contentView when it is a ViewGroup; otherwise,
		// or when either view is null, nothing is added. Internal code uses addViewInternal or
		// super.addView to get past this.
		if (null != view && null != contentView) {
			if (contentView instanceof ViewGroup) {
				((ViewGroup) contentView).addView(view, index, params);
			}
		}
	}
	
	protected void addViewInternal(View view, int index, ViewGroup.LayoutParams params) {
		super.addView(view, index, params);
	}
	
	protected abstract boolean canScrollStart();
	protected abstract boolean canScrollEnd();
	
	/**
	 * Only the size along the scroll axis is set to exact pixels; the cross axis keeps
	 * MATCH_PARENT, and requestLayout runs only when the value changes.
	 */
	protected final void resizeContent(int w, int h) {

		if (contentContainer != null) {
			
			LayoutParams lp = (LinearLayout.LayoutParams) contentContainer.getLayoutParams();
			
			if(scrollDirection == TXScrollViewBase.ScrollDirection.SCROLL_DIRECTION_HORIZONTAL) {
				if (lp.width != w) {
					lp.width = w;
					contentContainer.requestLayout();
				}
			} else { //滑动方向垂直
				if (lp.height != h) {
					lp.height = h;
					contentContainer.requestLayout();
				}
			}
		}
	}
	
	private void setupContainer(Context context, View contentView) {
		if (null != contentView) {
			contentContainer = new FrameLayout(context);		
			contentContainer.addView(contentView, -1, -1);
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
			// Goes through super.addView because this class's own addView would redirect the
			// container into the content view.
			super.addView(contentContainer, -1, lp);
		}
	}
	
	protected boolean canScroll() {
		// True if either end can be pulled; checked on every down and move before any tracking.
		return (canScrollStart() || canScrollEnd());
	}
	
	protected int applyDragScroll() {
		
		int scrollvalue = 0;
		
		float downPointXY = 0;
		float lastPointXY = 0;
		
		if (scrollDirection == TXScrollViewBase.ScrollDirection.SCROLL_DIRECTION_HORIZONTAL) {
			downPointXY = downPoint.x;
			lastPointXY = lastPoint.x;
		} else {
			downPointXY = downPoint.y;
			lastPointXY = lastPoint.y;
		}
		
		if (scrollState == TXScrollViewBase.ScrollState.ScrollState_FromStart) {
			// FromStart on a vertical view: a down at y 100 and last at y 160 give min(-60, 0) =
			// -60, divided by 2 is -30, so scrollTo(0, -30) shows the content 30 px lower. Moving
			// back past the down point clamps to 0 instead of scrolling the other way.
			scrollvalue = Math.round(Math.min(downPointXY - lastPointXY, 0) / FRICTION);
		} else {
			// FromEnd keeps only positive offsets; for example, a down at 300 and last at 240 give
			// 60 / 2 = 30.
			scrollvalue = Math.round(Math.max(downPointXY - lastPointXY, 0) / FRICTION);
		}

		scrollToOffset(scrollvalue);

		return scrollvalue;
	}
	
	protected void scrollToOffset(int offset) {
		
		int maxScrollValue = getHalfViewSize();
		// Example: a height of 400 gives a limit of 200, so an offset of -250 becomes -200.
		offset = Math.min(maxScrollValue, Math.max(-maxScrollValue, offset));

		if (scrollDirection == TXScrollViewBase.ScrollDirection.SCROLL_DIRECTION_HORIZONTAL) {
			scrollTo(offset, 0);
		} else {
			scrollTo(0, offset);
		}
	}
	
	public final void smoothScrollTo(int scrollValue) {
		smoothScrollTo(scrollValue, SMOOTH_SCROLL_DURATION_MS, 0, null);
	}

	public final void smoothScrollTo(int scrollValue, TXScrollViewBase.ISmoothScrollRunnableListener listener) {
		smoothScrollTo(scrollValue, SMOOTH_SCROLL_DURATION_MS, 0, listener);
	}

	public final void smoothScrollTo(int newScrollValue, long duration,
			long delayMillis, TXScrollViewBase.ISmoothScrollRunnableListener listener) {
		//当smoothScrollRunnable正在运行时，停止。
		if (null != smoothScrollRunnable) {
			// Any running spring-back is stopped first, so two runnables never drive the offset at
			// once.
			smoothScrollRunnable.stop();
		}

		int oldScrollValue;
		if (scrollDirection == TXScrollViewBase.ScrollDirection.SCROLL_DIRECTION_HORIZONTAL) {
			oldScrollValue = getScrollX();
		} else {
			oldScrollValue = getScrollY();
		}

		// When the view is already at the target, nothing is posted and the listener is never
		// called.
		if (oldScrollValue != newScrollValue) {
			smoothScrollRunnable = new TXScrollViewBase.SmoothScrollRunnable(this, oldScrollValue, newScrollValue, duration, listener);
			if (delayMillis > 0) {
				postDelayed(smoothScrollRunnable, delayMillis);
			} else {
				post(smoothScrollRunnable);
			}
		}
	}
	
	// Override this function to recycle data
	public void recycleData() {
	};

	public interface ISmoothScrollRunnableListener {
			public void onSmoothScrollFinished();
		}

	/**
	 * Moves the offset from startValue to targetValue over duration ms, reposting itself each
	 * frame until it lands or stop is called.
	 */
	public static class SmoothScrollRunnable implements Runnable {
			private final int startValue;
			private final int targetValue;

			private final Interpolator interpolator;
			private final long duration;
			final TXScrollViewBase scrollView;
			private TXScrollViewBase.ISmoothScrollRunnableListener listener;

			private boolean isRunning;

			private long startTime;
			private int currentValue;

			public SmoothScrollRunnable(TXScrollViewBase scrollView, int oldValue, int newValue, long duration,
					TXScrollViewBase.ISmoothScrollRunnableListener listener) {
				this.scrollView = scrollView;

				this.isRunning = true;

				// A startTime of -1 marks not started; the first run only records the clock and
				// does not scroll.
				this.startTime = -1;
				this.currentValue = -1;

				this.startValue = oldValue;
				this.targetValue = newValue;
				this.duration = duration;
				this.listener = listener;
				this.interpolator = scrollView.interpolator;
			}

			@Override
			public void run() {

				/**
				 * Only set startTime if this is the first time we're starting,
				 * else actually calculate the Y delta
				 */
				if (startTime == -1) {
					startTime = System.currentTimeMillis();
				} else {

					/**
					 * We do do all calculations in long to reduce software float
					 * calculations. We use 1000 as it gives us good accuracy and
					 * small rounding errors
					 */
					long oneSecond = 1000; // SUPPRESS CHECKSTYLE
					// duration must be above zero because it divides the elapsed time. Example:
					// start -30, target 0, duration 200 and 100 ms elapsed give normalizedTime
					// 500; the decelerate curve gives 1-(1-0.5)^2 = 0.75, deltaValue is
					// round(-22.5) = -22, so currentValue is -8.
					long normalizedTime = (oneSecond * (System.currentTimeMillis() - startTime)) / duration;
					normalizedTime = Math.max(Math.min(normalizedTime, oneSecond), 0);

					final int deltaValue = Math.round((startValue - targetValue)
							* interpolator.getInterpolation(normalizedTime / (float) oneSecond));

					this.currentValue = startValue - deltaValue;
					// Goes through scrollToOffset, so animated values are clamped to half the view
					// size as well.
					scrollView.scrollToOffset(currentValue);
				}

				// If we're not at the target Y, keep going...
				if (isRunning && (targetValue != currentValue)) {
					// OZZO138T机型上不继续动画
					String deviceModel = DeviceUtils.getDeviceModel();
					// On device models containing this string the runnable is not reposted, so the
					// offset stays where this frame left it and the listener is not called.
					if (!TextUtils.isEmpty(deviceModel) && deviceModel.contains("OZZO138T")) {

					} else {
						// postOnAnimation runs the next step on the next display frame.
						scrollView.postOnAnimation(this);
					}
				} else {
					// Reached once currentValue equals the target, or when a run that was already
					// executing finds that stop was called.
					if (listener != null) {
						listener.onSmoothScrollFinished();
					}
				}
			}

			public void stop() {
				this.isRunning = false;
				// Removing pending callbacks means a stopped animation neither moves again nor
				// calls its listener.
				scrollView.removeCallbacks(this);
			}
		}
}
