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
     * Both views must carry DirectionalViewPager.LayoutParams. Views with a false come before
     * views with a true. Ties are then ordered by e, ascending.
     */
    public int compareViews(View v1, View v2) {
        DirectionalViewPager.LayoutParams lp1 = (DirectionalViewPager.LayoutParams) v1.getLayoutParams();
        DirectionalViewPager.LayoutParams lp2 = (DirectionalViewPager.LayoutParams) v2.getLayoutParams();
        if (lp1.a != lp2.a) {
            return lp1.a ? 1 : -1;
        }
        return lp1.e - lp2.e;
    }
}
