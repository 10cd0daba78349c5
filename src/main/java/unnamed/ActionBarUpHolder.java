/*
 * Works out, once per activity, how the up indicator can be changed: by the two ActionBar methods
 * looked up reflectively, or else by the image view that sits beside the home view.
 */
package unnamed;

import android.app.ActionBar;
import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.lang.reflect.Method;

class ActionBarUpHolder {
	public Method setHomeAsUpIndicatorMethod;
	public Method setHomeActionContentDescriptionMethod;
	public ImageView homeIconView;

	ActionBarUpHolder(Activity activity) {
		try {
			// If either lookup throws, the catch runs the view search, so homeIconView is only set
			// when a lookup failed.
			setHomeAsUpIndicatorMethod = ActionBar.class.getDeclaredMethod("setHomeAsUpIndicator", Drawable.class);
			setHomeActionContentDescriptionMethod = ActionBar.class.getDeclaredMethod("setHomeActionContentDescription", int.class);
		} catch (Throwable t) {
			// Without the API methods, look for the up indicator image next to the home view.
			View homeIconHost = activity.findViewById(android.R.id.home);
			if (homeIconHost != null) {
				ViewGroup parent = (ViewGroup) homeIconHost.getParent();
				final int childCount = parent.getChildCount();
				// Any other child count leaves homeIconView null.
				if (childCount == 2) {
					View first = parent.getChildAt(0);
					View second = parent.getChildAt(1);
					// homeView holds whichever of the two children is not the home view.
					View homeView = (first.getId() == android.R.id.home) ? second : first;
					if (homeView instanceof ImageView) {
						homeIconView = (ImageView) homeView;
					}
				}
				
			}
		}
	}
	
}
