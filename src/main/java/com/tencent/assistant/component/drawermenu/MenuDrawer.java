/*
 * Holds the shared state of a sliding menu (position, menuSize, offsetPixels and drawerState) and
 * two full-size child containers. The content container is added first, so the menu is drawn over
 * it. Opening and closing both go through animateOffsetTo, which either jumps and completes at
 * once, or starts a Scroller and posts a runnable for the next animation frame. runAnimation then
 * moves the offset to the scroller's position each frame until the scroll is done and calls
 * completeAnimation. setOffsetPixels tells subclasses about new offsets through
 * onOffsetPixelsChanged. The open state survives view recreation through SavedState and is
 * restored without animation.
 */
package com.tencent.assistant.component.drawermenu;

import android.content.Context;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

import unnamed.MenuDrawerAnimateRunnable;
import unnamed.MenuDrawerSavedStateCreator;

/**
 * A menu that slides in from one edge (position) over or beside the content. The offset is how
 * far it is out: 0 closed, menuSize open (negative for the right and bottom edges).
 */
public abstract class MenuDrawer extends ViewGroup {

    /**
     * Whether the menu and content are drawn through hardware layers while moving.
     */
    public static final boolean USE_HARDWARE_LAYERS = Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH;

    /**
     * Compared only with ==, and each assignment sets one value, so the drawer is in exactly one
     * state at a time.
     */
    public static final int STATE_CLOSED = 0;
    public static final int STATE_CLOSING = 1;
    public static final int STATE_DRAGGING = 2;
    public static final int STATE_OPENING = 4;
    public static final int STATE_OPEN = 8;

    /**
     * In ms; DraggableDrawer's settle uses half of it.
     */
    protected static final int DEFAULT_ANIMATION_DURATION = 600;

    protected final BuildLayerFrameLayout menuContainer;
    protected final BuildLayerFrameLayout contentContainer;
    protected Position position = Position.LEFT;
    /**
     * In px along the menu's axis, 240 dp by default; onMeasure caps the menu at the view's own
     * size.
     */
    protected int menuSize;
    /**
     * A float so drags can move by fractions of a pixel; layout and animation use the int part.
     */
    protected float offsetPixels;
    protected int drawerState = STATE_CLOSED;
    /**
     * Carries the animated offset in its x value only; y stays 0.
     */
    private final Scroller scroller;

    public MenuDrawer(Context context) {
        this(context, null);
    }

    public MenuDrawer(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The decelerating interpolator makes each open or close start fast and slow down near its
        // end.
        scroller = new Scroller(context, new DecelerateInterpolator());
        menuContainer = new NoClickThroughFrameLayout(context);
        contentContainer = new NoClickThroughFrameLayout(context);
        // Content goes first and the menu second (index -1 appends), so the menu container comes
        // later in drawing order and sits on top.
        super.addView(contentContainer, -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        super.addView(menuContainer, -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // E.g. 720 px at density 3.
        menuSize = (int) (context.getResources().getDisplayMetrics().density * 240);
    }

    /**
     * Advances a running open or close animation by one frame.
     */
    public static void runAnimation(MenuDrawer drawer) {
        // computeScrollOffset returns false once the scroller has finished, e.g. after
        // abortAnimation, and the drawer is then completed straight away.
        if (drawer.scroller.computeScrollOffset()) {
            drawer.setOffsetPixels(drawer.scroller.getCurrX());
            if (!drawer.scroller.isFinished()) {
                // Posted again for the next frame while the scroll runs; the return keeps
                // completeAnimation from running early.
                drawer.postOnAnimation(new MenuDrawerAnimateRunnable(drawer));
                return;
            }
        }
        drawer.completeAnimation();
    }

    public void setMenuView(View view) {
        // Holds one view at a time: the old one is removed first.
        menuContainer.removeAllViews();
        menuContainer.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setContentView(View view) {
        contentContainer.removeAllViews();
        contentContainer.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public Position getPosition() {
        return position;
    }

    public void setPosition(Position position) {
        this.position = position;
        requestLayout();
    }

    public int getMenuSize() {
        return menuSize;
    }

    public void setMenuSize(int size) {
        this.menuSize = size;
        // A closed menu keeps offset 0, which does not depend on size, so only open or opening
        // menus jump to the new open offset.
        if (drawerState == STATE_OPEN || drawerState == STATE_OPENING) {
            setOffsetPixels(openOffset());
        }
        requestLayout();
    }

    /**
     * The offset of the open menu: menuSize, negative for the right and bottom edges.
     */
    protected int openOffset() {
        return (position == Position.RIGHT || position == Position.BOTTOM) ? -menuSize : menuSize;
    }

    public int getDrawerState() {
        return drawerState;
    }

    public boolean isMenuVisible() {
        // CLOSING counts as not visible; while dragging, the menu is visible once the offset is
        // off 0.
        return drawerState == STATE_OPEN || drawerState == STATE_OPENING
                || (drawerState == STATE_DRAGGING && offsetPixels != 0);
    }

    public void openMenu() {
        openMenu(true);
    }

    public void closeMenu() {
        closeMenu(true);
    }

    public void toggleMenu() {
        // A running animation counts by its direction: opening closes, closing opens, and dragging
        // or closed opens.
        if (drawerState == STATE_OPEN || drawerState == STATE_OPENING) {
            closeMenu();
        } else {
            openMenu();
        }
    }

    public void openMenu(boolean animate) {
        animateOffsetTo(openOffset(), animate ? DEFAULT_ANIMATION_DURATION : 0);
    }

    public void closeMenu(boolean animate) {
        animateOffsetTo(0, animate ? DEFAULT_ANIMATION_DURATION : 0);
    }

    /**
     * Moves the menu to offset over duration ms (at once for 0).
     */
    public void animateOffsetTo(int offset, int duration) {
        // Stops any running scroll first, so two animations never feed the offset.
        scroller.abortAnimation();
        int start = (int) offsetPixels;
        int dx = offset - start;
        // With no distance or no duration the offset jumps and completes in this same call, and no
        // frame is posted.
        if (dx == 0 || duration <= 0) {
            setOffsetPixels(offset);
            completeAnimation();
            return;
        }
        // Moving the same way as the open offset is opening: a left drawer going from 100 to 600
        // (dx = 500, open > 0) is OPENING; for a right drawer (open < 0) a negative dx opens.
        drawerState = dx > 0 == (openOffset() > 0) ? STATE_OPENING : STATE_CLOSING;
        // Starts from the int part of the current offset; only x moves.
        scroller.startScroll(start, 0, dx, 0, duration);
        postOnAnimation(new MenuDrawerAnimateRunnable(this));
    }

    protected void stopAnimation() {
        scroller.abortAnimation();
    }

    protected boolean isAnimating() {
        return !scroller.isFinished();
    }

    /**
     * Settles the state once the menu has stopped moving.
     */
    public void completeAnimation() {
        // Aborting lets this be called mid-scroll as well; the state then follows where the menu
        // stopped.
        scroller.abortAnimation();
        // Any non-zero offset counts as open, e.g. a menu stopped at 300 of 600 reads STATE_OPEN.
        drawerState = offsetPixels == 0 ? STATE_CLOSED : STATE_OPEN;
        BuildLayerFrameLayout.setNeedsLayerUpdate(menuContainer, false);
    }

    protected void setOffsetPixels(float offset) {
        // Equal values skip the subclass callback; the comparison is on floats, so going from
        // 300.0 to 300.5 still notifies even though the int is the same.
        if (offset != offsetPixels) {
            offsetPixels = offset;
            onOffsetPixelsChanged((int) offset);
        }
    }

    public float getOffsetPixels() {
        return offsetPixels;
    }

    /**
     * Lays the menu and content out for the new offset.
     */
    protected abstract void onOffsetPixelsChanged(int offsetPixels);

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Takes the spec sizes as given, whatever the mode.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
        contentContainer.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        boolean horizontal = position == Position.LEFT || position == Position.RIGHT;
        // The menu is capped at the view's size, e.g. menuSize 720 in a view 600 wide measures 600
        // wide at full height.
        int menuWidth = horizontal ? Math.min(menuSize, width) : width;
        int menuHeight = horizontal ? height : Math.min(menuSize, height);
        menuContainer.measure(MeasureSpec.makeMeasureSpec(menuWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(menuHeight, MeasureSpec.EXACTLY));
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        SavedState state = new SavedState(super.onSaveInstanceState());
        // OPENING counts as open, so recreation mid-animation gives an open menu; CLOSING and
        // DRAGGING restore closed.
        state.menuOpen = drawerState == STATE_OPEN || drawerState == STATE_OPENING;
        return state;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // States not made by this class go straight to super.
        if (!(state instanceof SavedState)) {
            super.onRestoreInstanceState(state);
            return;
        }
        SavedState savedState = (SavedState) state;
        super.onRestoreInstanceState(savedState.getSuperState());
        if (savedState.menuOpen) {
            // Without animation, so the menu is already in place when the view reappears.
            openMenu(false);
        } else {
            closeMenu(false);
        }
    }

    /**
     * Whether the menu was open, kept across activity restarts.
     */
    public static class SavedState extends BaseSavedState {

        public static final Parcelable.Creator<SavedState> CREATOR = new MenuDrawerSavedStateCreator();

        boolean menuOpen;

        public SavedState(Parcelable superState) {
            super(superState);
        }

        public SavedState(Parcel in) {
            super(in);
            // Read as an int to match writeToParcel's 1 or 0; any non-zero value reads as open.
            menuOpen = in.readInt() != 0;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            // Must follow the order the Parcel constructor reads in: super's fields first, then
            // this int.
            out.writeInt(menuOpen ? 1 : 0);
        }
    }
}
