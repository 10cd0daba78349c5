package com.tencent.qqappmarket.hd.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Point;
import android.util.DisplayMetrics;

/**
 * Screen size and size class of the device.
 */
public class ScreenUtils {

	/**
	 * Width and height of the activity's display, in pixels.
	 */
	public static Point getScreenSize(Activity activity) {
		DisplayMetrics metrics = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		return new Point(metrics.widthPixels, metrics.heightPixels);
	}

	/**
	 * Screen size class large or extra large.
	 */
	public static boolean isTablet(Context context) {
		return screenSize(context) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
	}

	/**
	 * Screen size class extra large.
	 */
	public static boolean isLargeScreen(Context context) {
		return screenSize(context) >= Configuration.SCREENLAYOUT_SIZE_XLARGE;
	}

	private static int screenSize(Context context) {
		return context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
	}
}
