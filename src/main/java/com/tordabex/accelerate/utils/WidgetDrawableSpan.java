/*
 * Renders a FrameLayout into a bitmap and uses it as the span's drawable. On each getDrawable call
 * the layout is measured with unspecified specs (0), laid out at its measured size and captured
 * through the drawing cache.
 */
package com.tordabex.accelerate.utils;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.style.DynamicDrawableSpan;
import android.widget.FrameLayout;

@SuppressWarnings("deprecation")
public class WidgetDrawableSpan extends DynamicDrawableSpan {
	private FrameLayout container;

	private Resources resources;
	
	@Override
	public Drawable getDrawable() {

		container.measure(0, 0);
		int width = container.getMeasuredWidth();
		int height = container.getMeasuredHeight();
		container.layout(0, 0, width, height);

		container.setDrawingCacheEnabled(true);
		container.buildDrawingCache();
		Bitmap bitmap = container.getDrawingCache();
		Drawable drawable = new BitmapDrawable(resources, bitmap);
		// The bounds come from the bitmap's intrinsic size, so the span is drawn at the measured
		// size of the layout.
		drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
				drawable.getIntrinsicHeight());
		return drawable;
	}

}
