/*
 * Draws the checkbox drawable into a given rectangle and forwards state arrays to it. With a null
 * context no drawable is loaded, so draw and setState do nothing. draw also skips empty bounds.
 */
package com.tencent.assistant.ui;
import com.tencent.qqappmarket.hd.R;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public class ForegroundAdapter {
	private Context context;
	private Drawable drawable;

	public ForegroundAdapter(Context ctx) {
		this.context = ctx;
		if (context != null) {
			this.drawable = ctx.getResources().getDrawable(R.drawable.checkbox);
		}
	}

	public void draw(Canvas canvas, Rect bounds) {
		if (drawable != null && !bounds.isEmpty()) {
			// Bounds are set on every draw, so a single drawable can serve rectangles of different
			// sizes.
			drawable.setBounds(bounds);
			drawable.draw(canvas);
		}
	}

	public void setState(int[] state) {
		if (drawable != null) {
			drawable.setState(state);
		}
	}
}
