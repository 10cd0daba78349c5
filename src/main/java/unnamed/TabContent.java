/*
 * Tab content contract: getView shows and returns it, and hide conceals it.
 */
package unnamed;

import android.view.View;

public abstract interface TabContent {

	abstract View getView(int idx);
	
	abstract void hide();
	
}
