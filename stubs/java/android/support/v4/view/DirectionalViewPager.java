// Stand-in for the outside DirectionalViewPager (android.support.v4.view), which support-v4 r7
// does not hold: built on support-v4's ViewPager (same package, so it reaches ViewPager's
// package-level populate, dataSetChanged and infoForChild), with the listener, layout params and
// saved state its pieces (unnamed.DirectionalPagerAccessibilityDelegate, PagerDataObserver,
// DirectionalPagerResetTask, DirectionalViewPagerSavedStateCreator, ViewLayoutComparator) use.
// The accessibility delegate needs a newer support-v4 than r7 (AccessibilityNodeInfoCompat
// scroll actions), so it is not installed here.
package android.support.v4.view;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.os.ParcelableCompat;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collections;

import unnamed.DirectionalViewPagerSavedStateCreator;
import unnamed.ViewLayoutComparator;

public class DirectionalViewPager extends ViewPager {

    /** Page events: scrolled, selected, scroll state changed. */
    public interface OnPageChangeListener {
        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageSelected(int position);

        void onPageScrollStateChanged(int state);
    }

    /** ViewPager's layout params plus decor (a decor view) and pagePosition (the page position of the child). */
    public static class LayoutParams extends ViewPager.LayoutParams {
        public boolean decor;
        public int pagePosition;

        public LayoutParams() {
            super();
        }

        public LayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);
        }
    }

    /** ViewPager's saved state (position and adapter state), made by this pager's creator. */
    public static class SavedState extends ViewPager.SavedState {

        public static final Parcelable.Creator<SavedState> CREATOR =
                ParcelableCompat.newCreator(new DirectionalViewPagerSavedStateCreator());

        public SavedState(Parcelable superState) {
            super(superState);
        }

        public SavedState(Parcel in, ClassLoader loader) {
            super(in, loader);
        }
    }

    private static final ViewLayoutComparator DRAWING_ORDER = new ViewLayoutComparator();

    private final ArrayList<View> drawingOrder = new ArrayList<View>();
    private OnPageChangeListener listener;
    private int scrollState = SCROLL_STATE_IDLE;

    public DirectionalViewPager(Context context) {
        super(context);
        init();
    }

    public DirectionalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setChildrenDrawingOrderEnabled(true);
        super.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (listener != null) {
                    listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }
            }

            public void onPageSelected(int position) {
                if (listener != null) {
                    listener.onPageSelected(position);
                }
            }

            public void onPageScrollStateChanged(int state) {
                scrollState = state;
                if (listener != null) {
                    listener.onPageScrollStateChanged(state);
                }
            }
        });
    }

    public void setOnPageChangeListener(OnPageChangeListener listener) {
        this.listener = listener;
    }

    /** The pager's adapter. */
    public static PagerAdapter adapterOf(DirectionalViewPager pager) {
        return pager.getAdapter();
    }

    /** The pager's current page. */
    public static int currentItemOf(DirectionalViewPager pager) {
        return pager.getCurrentItem();
    }

    /** Sets the scroll state the listener sees (0 idle, 1 dragging, 2 settling). */
    public static void setScrollState(DirectionalViewPager pager, int state) {
        if (pager.scrollState != state) {
            pager.scrollState = state;
            if (pager.listener != null) {
                pager.listener.onPageScrollStateChanged(state);
            }
        }
    }

    /** The adapter's data changed: pages are added, dropped and moved to match it. */
    public void onAdapterDataChanged() {
        dataSetChanged();
    }

    /** Lays out the pages around the current one again. */
    public void populatePages() {
        populate();
    }

    @Override
    void populate() {
        super.populate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            lp.decor = lp.isDecor;
            ItemInfo ii = lp.isDecor ? null : infoForChild(child);
            if (ii != null) {
                lp.pagePosition = ii.position;
            }
        }
        drawingOrder.clear();
    }

    /** Pages are drawn in page order, decor views last. */
    @Override
    protected int getChildDrawingOrder(int childCount, int i) {
        if (drawingOrder.size() != childCount) {
            drawingOrder.clear();
            for (int c = 0; c < childCount; c++) {
                drawingOrder.add(getChildAt(c));
            }
            Collections.sort(drawingOrder, DRAWING_ORDER);
        }
        return indexOfChild(drawingOrder.get(i));
    }

    @Override
    public void onViewRemoved(View child) {
        super.onViewRemoved(child);
        drawingOrder.clear();
    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        PagerAdapter adapter = getAdapter();
        if (adapter == null) {
            return false;
        }
        return direction < 0 ? getCurrentItem() > 0 : getCurrentItem() < adapter.getCount() - 1;
    }

    @Override
    public Parcelable onSaveInstanceState() {
        ViewPager.SavedState state = (ViewPager.SavedState) super.onSaveInstanceState();
        SavedState ss = new SavedState(state.getSuperState());
        ss.position = state.position;
        ss.adapterState = state.adapterState;
        return ss;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams();
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams && super.checkLayoutParams(p);
    }
}
