/*
 * Applies the up indicator drawable, its content description and the home-as-up flag through the
 * opaque holder that create() returns, cast back to ActionBarUpFallbackHolder on each call. Each
 * method does nothing, or returns null, when the holder member it needs is null.
 */
package unnamed;

import android.app.Activity;
import android.graphics.drawable.Drawable;

public final class ActionBarUpCompatFallback {

	public static void setIndicator(Object fallback, Activity activity, Drawable drawable, int desc) {
		ActionBarUpFallbackHolder holder = (ActionBarUpFallbackHolder) fallback;
		if (holder.homeIconView != null) {
			holder.homeIconView.setImageDrawable(drawable);
			String descString = null;
			// A desc of 0 means no resource: the description is cleared by setting null instead of
			// calling getString.
			if (desc != 0) {
				descString = activity.getString(desc);
			}
			holder.homeIconView.setContentDescription(descString);
		}
	}
	

	public static void setIndicatorDescription(Object fallback, Activity activity, int desc) {
		ActionBarUpFallbackHolder holder = (ActionBarUpFallbackHolder) fallback;
		if (holder.homeIconView != null) {
			String descString = null;
			if (desc != 0) {
				descString = activity.getString(desc);
			}
			holder.homeIconView.setContentDescription(descString);
		}
	}

	public static Drawable getIndicator(Object fallback) {
		ActionBarUpFallbackHolder holder = (ActionBarUpFallbackHolder) fallback;
		if (holder.homeIconView != null) {
			return holder.homeIconView.getDrawable();
		}
		return null;
	}
	

	public static Object create(Activity activity) {
		return new ActionBarUpFallbackHolder(activity);
	}
	
	public static void setDisplayHomeAsUpEnabled(Object fallback, boolean enabled) {
		ActionBarUpFallbackHolder holder = (ActionBarUpFallbackHolder) fallback;
		if (holder.setDisplayHomeAsUpEnabledMethod != null) {
			try {
				// Invoked reflectively on the holder's compatTarget; any failure is swallowed.
				holder.setDisplayHomeAsUpEnabledMethod.invoke(holder.compatTarget, enabled);
			} catch (Throwable t) {
			}
		}
	}
	
}
