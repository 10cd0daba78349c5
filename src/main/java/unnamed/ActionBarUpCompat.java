/*
 * Sets the action bar's up indicator and its description through the opaque holder that create()
 * returns, which setIndicator and setIndicatorDescription cast back to ActionBarUpHolder. When the
 * holder found the ActionBar methods, they are invoked reflectively on the current action bar.
 * Otherwise setIndicator only swaps the drawable on the image view the holder located.
 */
package unnamed;

import android.app.ActionBar;
import android.app.Activity;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;

public final class ActionBarUpCompat {
	
	/**
	 * desc is a string resource id passed to the reflected int overload. Any throwable from the
	 * reflective calls, such as one caused by a null action bar, is swallowed. In the image-view
	 * branch desc is not applied.
	 */
	public static void setIndicator(Object compat, Activity activity, Drawable drawable, int desc) {
		ActionBarUpHolder holder = (ActionBarUpHolder) compat;
		if (holder.setHomeAsUpIndicatorMethod != null) {
			try {
				ActionBar actionBar = activity.getActionBar();
				holder.setHomeAsUpIndicatorMethod.invoke(actionBar, drawable);
				holder.setHomeActionContentDescriptionMethod.invoke(actionBar, desc);
			} catch (Throwable t) {
			}
		} else if (holder.homeIconView != null) {
			holder.homeIconView.setImageDrawable(drawable);
		}
	}

	public static void setIndicatorDescription(Object compat, Activity activity, int desc) {
		ActionBarUpHolder holder = (ActionBarUpHolder) compat;
		if (holder.setHomeAsUpIndicatorMethod != null) {
			try {
				ActionBar actionBar = activity.getActionBar();
				holder.setHomeActionContentDescriptionMethod.invoke(actionBar, desc);
			} catch (Throwable t) {
			}
		}
	}

	public static Drawable getIndicator(Object compat, Activity activity) {
		TypedArray typedArray = activity.obtainStyledAttributes(homeAsUpAttrs);
		Drawable upIndicator = typedArray.getDrawable(0);
		// Recycling hands the TypedArray back to its pool, so it must come after the drawable is
		// read.
		typedArray.recycle();
		return upIndicator;
	}

	public static Object create(Activity activity) {
		return new ActionBarUpHolder(activity);
	}
	
	public static void setDisplayHomeAsUpEnabled(Activity activity, boolean enabled) {
		ActionBar actionBar = activity.getActionBar();
		if (actionBar != null) {
			actionBar.setDisplayHomeAsUpEnabled(enabled);
		}
	}
	
	private static final int[] homeAsUpAttrs = {
		android.R.attr.homeAsUpIndicator
	};
	
}
