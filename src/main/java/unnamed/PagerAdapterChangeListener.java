/*
 * Callback that receives two PagerAdapter instances when an adapter changes.
 */
package unnamed;

import android.support.v4.view.PagerAdapter;

public interface PagerAdapterChangeListener {
    
    void onAdapterChanged(PagerAdapter pagerAdapter, PagerAdapter pagerAdapter2);
}
