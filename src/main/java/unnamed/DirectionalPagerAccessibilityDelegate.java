/*
 * Gives a DirectionalViewPager the accessibility behavior of a standard ViewPager. Events and node
 * info report the ViewPager class name and mark the pager scrollable only when its adapter holds
 * more than one page. Node info offers the forward and backward scroll actions according to
 * canScrollHorizontally, and performAccessibilityAction carries them out by moving the current
 * item one page. Adapter and current item are read through the pager's static accessors, so each
 * call sees the pager's state at that moment.
 */
package unnamed;

import android.os.Bundle;
import android.support.v4.view.AccessibilityDelegateCompat;
import android.support.v4.view.DirectionalViewPager;
import android.support.v4.view.ViewPager;
import android.support.v4.view.accessibility.AccessibilityNodeInfoCompat;
import android.support.v4.view.accessibility.AccessibilityRecordCompat;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;

public class DirectionalPagerAccessibilityDelegate extends AccessibilityDelegateCompat {
    final DirectionalViewPager pager;

    public DirectionalPagerAccessibilityDelegate(DirectionalViewPager directionalViewPager) {
        this.pager = directionalViewPager;
    }

    @Override // android.support.v4.view.AccessibilityDelegateCompat
    public void onInitializeAccessibilityEvent(View view, AccessibilityEvent accessibilityEvent) {
        super.onInitializeAccessibilityEvent(view, accessibilityEvent);
        // Reporting the ViewPager class name lets accessibility services handle this pager as they
        // would a plain ViewPager.
        accessibilityEvent.setClassName(ViewPager.class.getName());
        AccessibilityRecordCompat record = new AccessibilityRecordCompat(accessibilityEvent);
        record.setScrollable(canScroll());
        // For event type 4096 with an adapter set, the record carries the page count and uses the
        // current item as both the from and the to index, so it reports a single position.
        if (accessibilityEvent.getEventType() == 4096 && DirectionalViewPager.adapterOf(this.pager) != null) {
            record.setItemCount(DirectionalViewPager.adapterOf(this.pager).getCount());
            record.setFromIndex(DirectionalViewPager.currentItemOf(this.pager));
            record.setToIndex(DirectionalViewPager.currentItemOf(this.pager));
        }
    }

    @Override // android.support.v4.view.AccessibilityDelegateCompat
    public void onInitializeAccessibilityNodeInfo(View view, AccessibilityNodeInfoCompat accessibilityNodeInfoCompat) {
        super.onInitializeAccessibilityNodeInfo(view, accessibilityNodeInfoCompat);
        accessibilityNodeInfoCompat.setClassName(ViewPager.class.getName());
        accessibilityNodeInfoCompat.setScrollable(canScroll());
        if (this.pager.canScrollHorizontally(1)) {
            accessibilityNodeInfoCompat.addAction(AccessibilityNodeInfoCompat.ACTION_SCROLL_FORWARD);
        }
        if (this.pager.canScrollHorizontally(-1)) {
            accessibilityNodeInfoCompat.addAction(AccessibilityNodeInfoCompat.ACTION_SCROLL_BACKWARD);
        }
    }

    @Override // android.support.v4.view.AccessibilityDelegateCompat
    public boolean performAccessibilityAction(View view, int action, Bundle bundle) {
        // The base delegate gets the first chance, so an action it handles is not also turned into
        // a page change.
        if (super.performAccessibilityAction(view, action, bundle)) {
            return true;
        }
        switch (action) {
            case 4096:
                if (!this.pager.canScrollHorizontally(1)) {
                    return false;
                }
                // Moves one page ahead, for example from item 2 to item 3; the check above returns
                // false instead when the pager reports it cannot scroll that way.
                this.pager.setCurrentItem(DirectionalViewPager.currentItemOf(this.pager) + 1);
                return true;
            case AccessibilityNodeInfoCompat.ACTION_SCROLL_BACKWARD /* 8192 */:
                if (!this.pager.canScrollHorizontally(-1)) {
                    return false;
                }
                this.pager.setCurrentItem(DirectionalViewPager.currentItemOf(this.pager) - 1);
                return true;
            default:
                return false;
        }
    }

    /**
     * False with no adapter or with zero or one page; a two-page adapter is the smallest that
     * makes the pager scrollable.
     */
    private boolean canScroll() {
        return DirectionalViewPager.adapterOf(this.pager) != null && DirectionalViewPager.adapterOf(this.pager).getCount() > 1;
    }
}
