/*
 * Places each visible child one full width to the right of the previous one and moves between them
 * by changing scrollX. A touch that runs sideways past the slopes becomes a drag:
 * onInterceptTouchEvent takes it from the children, and onTouchEvent moves the scroll and, on
 * release, snaps by fling velocity or to the nearest screen. snapToScreen starts a Scroller
 * animation, and computeScroll steps it each frame until the scroll ends. currentScreen and
 * dragging are shared between the touch methods, the snaps and onLayout, which keeps currentScreen
 * inside the child count.
 */
package com.tencent.assistant.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.Scroller;

import java.util.List;

/**
 * Pages its children side by side, one screen wide each, and moves between them by dragging,
 * flinging or displayNextScreen. With circle on, the screen after the last is the first again.
 */
public class HorizonScrollLayout extends ViewGroup {

    /**
     * Told how a drag moves, which screen is shown, and when scrolling starts (1) and stops (0).
     */
    public interface OnTouchScrollListener {
        /**
         * xChanged and yChanged are offsets from the touch-down point, not the change since the
         * last move.
         */
        void onScroll(View view, float xChanged, float yChanged);

        /**
         * Called only when snapToScreen lands on a screen different from the current one.
         */
        void onScreenChange(int screen);

        /**
         * SCROLLING is sent when a drag starts; IDLE is sent when the Scroller finishes in
         * computeScroll.
         */
        void onScrollStateChanged(int state, int whichScreen);
    }

    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_SCROLLING = 1;

    /**
     * In pixels per second, because velocity is computed over 1000 ms.
     */
    private static final int SNAP_VELOCITY = 600;
    /**
     * In milliseconds, passed to Scroller.startScroll for every snap.
     */
    private static final int SNAP_DURATION = 400;

    private Scroller scroller;
    private VelocityTracker velocityTracker;
    private OnTouchScrollListener listener;
    private List listDatas;
    private int currentScreen = 0;
    private int touchSlop;
    private float scrollSlop = 1.0f;
    private boolean enableOverScroll = true;
    private boolean lockAllWhenTouch = false;
    private boolean circle = false;
    /**
     * Set in startDrag and cleared on up or cancel; both touch methods read it.
     */
    private boolean dragging = false;
    /**
     * lastX is the x of the previous move and gives the per-move scroll delta; downX and downY
     * stay at the touch-down point.
     */
    private float lastX;
    private float downX;
    private float downY;

    public HorizonScrollLayout(Context context) {
        super(context);
        init(context);
    }

    public HorizonScrollLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        scroller = new Scroller(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnTouchScrollListener(OnTouchScrollListener listener) {
        this.listener = listener;
    }

    /**
     * Whether the first and last screens may be pulled past their edge.
     */
    public void setEnableOverScroll(boolean enable) {
        this.enableOverScroll = enable;
    }

    /**
     * Whether a drag here keeps every parent from taking the touch.
     */
    public void setLockAllWhenTouch(boolean lock) {
        this.lockAllWhenTouch = lock;
    }

    /**
     * How much more a move must go sideways than up or down to become a drag: 1.75 needs
     * 1.75 times.
     */
    public void setScrollSlop(float slop) {
        this.scrollSlop = slop;
    }

    public void setCircle(boolean circle) {
        this.circle = circle;
    }

    /**
     * The data behind the screens, one item each.
     */
    public void setListDatas(List datas) {
        this.listDatas = datas;
    }

    public List getListDatas() {
        return listDatas;
    }

    public int getCurrentScreen() {
        return currentScreen;
    }

    public void displayNextScreen() {
        int count = getChildCount();
        if (count <= 1) {
            return;
        }
        // With 3 children on screen 2, circle snaps back to 0 across the other screens; without
        // circle nothing happens, and with fewer than 2 children nothing happens either.
        int next = currentScreen + 1;
        if (next >= count) {
            if (!circle) {
                return;
            }
            next = 0;
        }
        snapToScreen(next);
    }

    /**
     * Stops any scroll and lets go of the listener and data.
     */
    public void destroy() {
        // The animation is stopped where it is, so computeScroll has nothing further to step.
        if (!scroller.isFinished()) {
            scroller.abortAnimation();
        }
        listener = null;
        listDatas = null;
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The super call sets a default size, which the code below replaces unless the height is
        // exact.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int childWidthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        // Each child is exactly as wide as this view, and exactly as tall unless the parent leaves
        // height unspecified.
        int childHeightSpec = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
                : MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        int maxChildHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.measure(childWidthSpec, childHeightSpec);
            maxChildHeight = Math.max(maxChildHeight, child.getMeasuredHeight());
        }
        // When the height is not EXACTLY, this view takes the height of its tallest child.
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            setMeasuredDimension(width, maxChildHeight);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        // Visible children sit at 0, width, 2×width and so on; GONE children take no slot.
        int left = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                child.layout(left, 0, left + width, child.getMeasuredHeight());
                left += width;
            }
        }
        // If children were removed, the screen is pulled back into range: screen 4 with 3 children
        // becomes 2, and with no children it becomes 0.
        if (currentScreen >= getChildCount()) {
            currentScreen = Math.max(0, getChildCount() - 1);
        }
        // The scroll only jumps to the current screen when no snap is running, so a layout pass
        // does not cut an animation short.
        if (scroller.isFinished()) {
            scrollTo(currentScreen * width, 0);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                lastX = downX;
                // A touch-down while a snap is still moving is taken at once, so the user can
                // catch the sliding page.
                dragging = !scroller.isFinished();
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(ev.getX() - downX);
                float dy = Math.abs(ev.getY() - downY);
                // With touchSlop 8 and scrollSlop 1.75, a move of dx 20 and dy 10 starts a drag
                // (20 > 17.5), but dy 12 does not (20 < 21).
                if (dx > touchSlop && dx > dy * scrollSlop) {
                    startDrag();
                    lastX = ev.getX();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                break;
        }
        return dragging;
    }

    private void startDrag() {
        // The guard makes a gesture lock the parent and report SCROLLING only once.
        if (!dragging) {
            dragging = true;
            if (lockAllWhenTouch) {
                ViewParent parent = getParent();
                if (parent != null) {
                    parent.requestDisallowInterceptTouchEvent(true);
                }
            }
            if (listener != null) {
                listener.onScrollStateChanged(SCROLL_STATE_SCROLLING, currentScreen);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The tracker is made lazily on the first event and recycled on up or cancel, so each
        // gesture gets a fresh one.
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Aborting stops the scroll where it is, so a drag can resume from that position.
                if (!scroller.isFinished()) {
                    scroller.abortAnimation();
                }
                downX = event.getX();
                downY = event.getY();
                lastX = downX;
                return true;
            case MotionEvent.ACTION_MOVE: {
                float x = event.getX();
                if (!dragging) {
                    float dx = Math.abs(x - downX);
                    float dy = Math.abs(event.getY() - downY);
                    if (dx > touchSlop && dx > dy * scrollSlop) {
                        startDrag();
                    } else {
                        // Until the slopes are passed, the event is consumed without scrolling, so
                        // this view keeps the gesture.
                        return true;
                    }
                }
                // Moving the finger 30 px left gives a delta of +30, which scrolls toward the next
                // screen.
                int delta = (int) (lastX - x);
                lastX = x;
                int newScroll = getScrollX() + delta;
                if (!enableOverScroll) {
                    // With 3 children at 480 px, the scroll is kept between 0 and 960.
                    int max = Math.max(0, (getChildCount() - 1) * getWidth());
                    newScroll = Math.max(0, Math.min(max, newScroll));
                }
                scrollTo(newScroll, 0);
                if (listener != null) {
                    listener.onScroll(this, x - downX, event.getY() - downY);
                }
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                velocityTracker.computeCurrentVelocity(1000);
                int velocityX = (int) velocityTracker.getXVelocity();
                velocityTracker.recycle();
                velocityTracker = null;
                if (dragging) {
                    // A positive velocity means the finger moved right: at 800 px/s from screen 1
                    // the view goes to screen 0, while at 300 px/s it snaps to the nearest screen.
                    if (velocityX > SNAP_VELOCITY && currentScreen > 0) {
                        snapToScreen(currentScreen - 1);
                    } else if (velocityX < -SNAP_VELOCITY && currentScreen < getChildCount() - 1) {
                        snapToScreen(currentScreen + 1);
                    } else {
                        snapToDestination();
                    }
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    performClick();
                }
                dragging = false;
                return true;
            }
        }
        return true;
    }

    @Override
    public boolean performClick() {
        // The tap goes to the current screen's child first, and this view's own click handling
        // runs only if there is no such child or the child does not handle it.
        View current = getChildAt(currentScreen);
        if (current != null && current.performClick()) {
            return true;
        }
        return super.performClick();
    }

    private void snapToDestination() {
        int width = getWidth();
        if (width <= 0) {
            return;
        }
        // The scroll is rounded to the nearest screen: at width 480, scrollX 700 gives
        // (700+240)/480 = 1, and 730 gives 2.
        snapToScreen((getScrollX() + width / 2) / width);
    }

    public void snapToScreen(int screen) {
        int count = getChildCount();
        if (count == 0) {
            return;
        }
        // Out-of-range screens are clamped, so -1 becomes 0 and 5 with 3 children becomes 2.
        screen = Math.max(0, Math.min(screen, count - 1));
        int dx = screen * getWidth() - getScrollX();
        // The animation covers the distance from the current scroll to the target; invalidate then
        // drives computeScroll to step it.
        scroller.startScroll(getScrollX(), 0, dx, 0, SNAP_DURATION);
        boolean changed = screen != currentScreen;
        // currentScreen changes when the snap starts, not when it ends.
        currentScreen = screen;
        invalidate();
        if (listener != null) {
            if (changed) {
                listener.onScreenChange(screen);
            }
        }
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            // Each step moves the scroll and requests another frame; IDLE is reported on the step
            // where the Scroller finishes.
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            postInvalidate();
            if (scroller.isFinished() && listener != null) {
                listener.onScrollStateChanged(SCROLL_STATE_IDLE, currentScreen);
            }
        }
    }
}
