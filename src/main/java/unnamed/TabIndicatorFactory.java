/*
 * Builds the view shown as a tab's indicator.
 */
package unnamed;

import android.view.View;

public abstract interface TabIndicatorFactory {
    	public abstract View createIndicatorView();
}
