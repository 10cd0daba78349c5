/*
 * Turns touches into drawer offsets. onInterceptTouchEvent watches a gesture from its start and
 * claims it once the finger has moved past the touch slop, mostly along the menu's axis, from a
 * valid start point. From then on onTouchEvent moves offsetPixels by each step's delta, clamped
 * between closed and open. On finger up, the speed along the axis read from a VelocityTracker goes
 * to settle, which picks open or closed and animates there. State is shared through the dragging
 * flag, the down point, lastMotion, and the drawerState and offset kept by MenuDrawer.
 */
package com.tencent.assistant.component.drawermenu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

import unnamed.DraggableDrawerCompleteRunnable;
import unnamed.DraggableDrawerFinishRunnable;
import unnamed.DraggableDrawerResetRunnable;
import unnamed.DraggableDrawerUpdateRunnable;

/**
 * A drawer the finger can pull open from its edge and push closed. On release it goes to the
 * side the finger was flinging to, or else the nearer one.
 */
public abstract class DraggableDrawer extends MenuDrawer {

    /**
     * In px per second, since onTouchEvent computes velocity in units of 1000; above this speed
     * the fling's direction decides instead of the position.
     */
    private static final int FLING_VELOCITY = 400;

    /**
     * How near the edge (in px) a pull must start to open a closed menu.
     */
    protected int touchEdgeSize;
    /**
     * How far the finger must travel along the axis before a pull counts as a drag, so small
     * jitter stays with the children.
     */
    private final int touchSlop;
    /**
     * Obtained on the first touch event and recycled on up or cancel, so it is null between
     * gestures.
     */
    private VelocityTracker velocityTracker;
    /**
     * True while this view owns the gesture; onInterceptTouchEvent returns it, so once it is set
     * the children stop getting events.
     */
    private boolean dragging;
    /**
     * Where the finger went down; each move measures total travel from here against the slop.
     */
    private float downX;
    private float downY;
    /**
     * Position along the axis at the previous event; each move adds only the difference, so the
     * menu follows the finger without jumping to it.
     */
    private float lastMotion;

    public DraggableDrawer(Context context) {
        this(context, null);
    }

    public DraggableDrawer(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // 24 dp in px, e.g. 72 px at density 3.
        touchEdgeSize = (int) (context.getResources().getDisplayMetrics().density * 24);
    }

    /**
     * Snaps back to the nearer of open and closed, e.g. after a cancelled drag.
     */
    public static void reset(DraggableDrawer drawer) {
        // Clearing dragging first lets the next gesture start fresh; settle(0) has no fling, so
        // the nearer side wins.
        drawer.dragging = false;
        drawer.settle(0);
    }

    /**
     * Lays the menu out again at its state's offset, e.g. after the size changed.
     */
    public static void update(DraggableDrawer drawer) {
        // Only an open drawer moves to the new open offset; closed stays at 0, which does not
        // depend on size.
        if (drawer.drawerState == STATE_OPEN) {
            drawer.setOffsetPixels(drawer.openOffset());
        }
        // Called directly because setOffsetPixels skips unchanged values, so layout is redone even
        // when the offset is the same.
        drawer.onOffsetPixelsChanged((int) drawer.offsetPixels);
    }

    @Override
    public void openMenu(boolean animate) {
        super.openMenu(animate);
        if (!animate) {
            post(new DraggableDrawerFinishRunnable(this));
        }
    }

    @Override
    public void closeMenu(boolean animate) {
        super.closeMenu(animate);
        if (!animate) {
            post(new DraggableDrawerFinishRunnable(this));
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Deferred to the message queue rather than run inside this size change.
        post(new DraggableDrawerUpdateRunnable(this));
    }

    private boolean isHorizontal() {
        return position == Position.LEFT || position == Position.RIGHT;
    }

    /**
     * x for left and right drawers, y for top and bottom; across is the other one.
     */
    private float along(MotionEvent ev) {
        return isHorizontal() ? ev.getX() : ev.getY();
    }

    private float across(MotionEvent ev) {
        return isHorizontal() ? ev.getY() : ev.getX();
    }

    /**
     * A pull may start at the menu's edge of a closed drawer, or anywhere on an open one.
     */
    private boolean canStartDrag(float alongPos) {
        if (drawerState == STATE_OPEN) {
            return true;
        }
        // E.g. a right drawer 1080 px wide with a 72 px edge accepts a down at x >= 1008.
        int size = isHorizontal() ? getWidth() : getHeight();
        boolean fromStart = position == Position.LEFT || position == Position.TOP;
        return fromStart ? alongPos <= touchEdgeSize : alongPos >= size - touchEdgeSize;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                lastMotion = along(ev);
                // A touch that lands mid-animation catches the menu: the animation stops where it
                // is and the drag carries on from that offset.
                dragging = isAnimating();
                if (dragging) {
                    stopAnimation();
                    drawerState = STATE_DRAGGING;
                }
                break;
            case MotionEvent.ACTION_MOVE: {
                // Measured from the down point, not from the last event, so slow moves still add
                // up past the slop.
                float alongDiff = Math.abs(along(ev) - (isHorizontal() ? downX : downY));
                float acrossDiff = Math.abs(across(ev) - (isHorizontal() ? downY : downX));
                // All three are needed: past the slop, more along the axis than across it (so
                // moves across the axis stay with the children), and a down point canStartDrag
                // accepts.
                if (alongDiff > touchSlop && alongDiff > acrossDiff && canStartDrag(isHorizontal() ? downX : downY)) {
                    dragging = true;
                    drawerState = STATE_DRAGGING;
                    // Restarts from here so the slop already travelled is not added to the offset.
                    lastMotion = along(ev);
                }
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(ev);
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastMotion = along(ev);
                // Keeps the gesture only when a drag is under way or the down is in a valid start
                // zone; returning false lets the touch go elsewhere.
                return dragging || canStartDrag(lastMotion);
            case MotionEvent.ACTION_MOVE: {
                // A move can arrive here without the intercept having set dragging, e.g. when this
                // view took the down itself; the drag then starts with no slop.
                if (!dragging) {
                    dragging = true;
                    drawerState = STATE_DRAGGING;
                }
                float current = along(ev);
                float offset = offsetPixels + current - lastMotion;
                lastMotion = current;
                int open = openOffset();
                // Clamps between 0 and the open offset, whatever its sign: e.g. for a right menu
                // open = -600, so -650 becomes -600 and 20 becomes 0.
                offset = open > 0 ? Math.max(0, Math.min(open, offset)) : Math.min(0, Math.max(open, offset));
                setOffsetPixels(offset);
                return true;
            }
            case MotionEvent.ACTION_UP: {
                velocityTracker.computeCurrentVelocity(1000);
                float velocity = isHorizontal() ? velocityTracker.getXVelocity() : velocityTracker.getYVelocity();
                // Recycled before settle, so the next gesture obtains a new tracker.
                recycleTracker();
                dragging = false;
                settle(velocity);
                return true;
            }
            case MotionEvent.ACTION_CANCEL:
                recycleTracker();
                // A cancel reads no velocity and leaves dragging as it is here; only the tracker
                // is released.
                post(new DraggableDrawerResetRunnable(this));
                return true;
        }
        return true;
    }

    private void recycleTracker() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    /**
     * Opens or closes after a drag: a fling decides, else the nearer side.
     */
    private void settle(float velocity) {
        int open = openOffset();
        boolean toOpen;
        if (Math.abs(velocity) > FLING_VELOCITY) {
            // A fling opens when it points the same way as the open offset: with open = 600
            // (left), +900 opens and -900 closes; for a right drawer (open = -600) the signs flip.
            toOpen = (velocity > 0) == (open > 0);
        } else {
            // A slow release opens when the menu is more than half out: of 600, 350 opens and 250
            // closes, and exactly 300 closes.
            toOpen = Math.abs(offsetPixels) > Math.abs(open) / 2f;
        }
        int target = toOpen ? open : 0;
        // Compared as int, so a fraction under a pixel counts as arrived; the completion runnable
        // is then posted instead of animating.
        if ((int) offsetPixels == target) {
            post(new DraggableDrawerCompleteRunnable(this));
        } else {
            // Half the default: 300 ms.
            animateOffsetTo(target, DEFAULT_ANIMATION_DURATION / 2);
        }
    }
}
