package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.lang.reflect.Method;

/**
 * What ActionBarUpCompatFallback works on: the action bar's up-indicator image next to the home
 * view, and the action bar's setDisplayHomeAsUpEnabled found by reflection.
 */
public class ActionBarUpFallbackHolder {

	public ImageView homeIconView;

	public Method setDisplayHomeAsUpEnabledMethod;

	public Object compatTarget;

	public ActionBarUpFallbackHolder(Activity activity) {
		View home = activity.findViewById(android.R.id.home);
		if (home != null && home.getParent() instanceof ViewGroup) {
			ViewGroup parent = (ViewGroup) home.getParent();
			// The up indicator is the home view's only sibling.
			if (parent.getChildCount() == 2) {
				View first = parent.getChildAt(0);
				View second = parent.getChildAt(1);
				View up = first.getId() == android.R.id.home ? second : first;
				if (up instanceof ImageView) {
					homeIconView = (ImageView) up;
				}
			}
		}
		try {
			compatTarget = activity.getActionBar();
			if (compatTarget != null) {
				setDisplayHomeAsUpEnabledMethod = compatTarget.getClass().getMethod("setDisplayHomeAsUpEnabled", boolean.class);
			}
		} catch (Throwable t) {
			setDisplayHomeAsUpEnabledMethod = null;
		}
	}
}
