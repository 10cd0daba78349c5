package unnamed;

import android.support.v4.view.DirectionalViewPager;
import android.view.View;

import java.util.Comparator;

/**
 * Orders the children of a DirectionalViewPager.
 */
public class ViewLayoutComparator implements Comparator {
    @Override
    public int compare(Object o1, Object o2) {
        return compareViews((View) o1, (View) o2);
    }

    /**
     * Both views must carry DirectionalViewPager.LayoutParams. Pages come before
     * decor views. Ties are then ordered by pagePosition, ascending.
     */
    public int compareViews(View v1, View v2) {
        DirectionalViewPager.LayoutParams lp1 = (DirectionalViewPager.LayoutParams) v1.getLayoutParams();
        DirectionalViewPager.LayoutParams lp2 = (DirectionalViewPager.LayoutParams) v2.getLayoutParams();
        if (lp1.decor != lp2.decor) {
            return lp1.decor ? 1 : -1;
        }
        return lp1.pagePosition - lp2.pagePosition;
    }
}
