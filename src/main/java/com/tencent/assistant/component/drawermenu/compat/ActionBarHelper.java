/*
 * Routes home-as-up indicator operations for an Activity's action bar to one of two compat
 * helpers, chosen by API level. The constructor uses reflection to check whether the activity
 * class has a public getSupportActionBar method. It then builds an implementation object once and
 * keeps it in actionBarImpl. Every public method repeats the same two-way branch. Support-library
 * activities below ICE_CREAM_SANDWICH go to ActionBarUpCompatFallback. HONEYCOMB and above
 * otherwise go to ActionBarUpCompat. Older platforms without the support method do nothing, or get
 * null.
 */
package com.tencent.assistant.component.drawermenu.compat;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Build;

import unnamed.ActionBarUpCompatFallback;
import unnamed.ActionBarUpCompat;

public final class ActionBarHelper {
    private Activity activity;
    private boolean hasSupportActionBar;
    private Object actionBarImpl;

    public ActionBarHelper(Activity activity) {
        this.activity = activity;

        // Activities from the support library expose getSupportActionBar()
        try {
            // getMethod finds public methods, inherited ones included, so subclasses of a support
            // activity also pass; a missing method leaves hasSupportActionBar false.
            activity.getClass().getMethod("getSupportActionBar");
            hasSupportActionBar = true;
        } catch (NoSuchMethodException ignored) {
        }

        // Must run after the reflection check, because the helper chosen depends on
        // hasSupportActionBar.
        actionBarImpl = createActionBarImpl();
    }

    private Object createActionBarImpl() {
        // Branch order matters: a support activity on HONEYCOMB up to just below
        // ICE_CREAM_SANDWICH matches here first, not the native branch. Below HONEYCOMB without
        // the support method the result is null.
        if (hasSupportActionBar && Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            return ActionBarUpCompatFallback.create(activity);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            return ActionBarUpCompat.create(activity);
        }

        return null;
    }

    public void setUpIndicator(Drawable upDrawable, int contentDescRes) {
        if (hasSupportActionBar && Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            ActionBarUpCompatFallback.setIndicator(actionBarImpl, activity, upDrawable, contentDescRes);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            ActionBarUpCompat.setIndicator(actionBarImpl, activity, upDrawable, contentDescRes);
        }
    }

    public void setUpIndicatorResource(int contentDescRes) {
        if (hasSupportActionBar && Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            ActionBarUpCompatFallback.setIndicatorDescription(actionBarImpl, activity, contentDescRes);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            ActionBarUpCompat.setIndicatorDescription(actionBarImpl, activity, contentDescRes);
        }
    }

    public Drawable getUpIndicator() {
        if (hasSupportActionBar && Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            return ActionBarUpCompatFallback.getIndicator(actionBarImpl);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            return ActionBarUpCompat.getIndicator(actionBarImpl, activity);
        }

        // Reached only in the case where actionBarImpl was also left null.
        return null;
    }

    public void setDisplayHomeAsUp(boolean displayHomeAsUp) {
        if (hasSupportActionBar && Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            ActionBarUpCompatFallback.setDisplayHomeAsUpEnabled(actionBarImpl, displayHomeAsUp);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            // Unlike the other native calls, this one passes the activity and not actionBarImpl.
            ActionBarUpCompat.setDisplayHomeAsUpEnabled(activity, displayHomeAsUp);
        }
    }
}
