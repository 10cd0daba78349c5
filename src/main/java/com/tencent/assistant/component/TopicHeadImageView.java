/*
 * Scales every bitmap given to it to the view's current size, capped by the screen size captured
 * at construction.
 */
package com.tencent.assistant.component;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;

import com.tencent.assistant.component.txscrollview.TXImageView;
import com.tencent.assistant.utils.BitmapUtil;
import com.tencent.assistant.utils.ViewUtils;

public class TopicHeadImageView extends TXImageView {
	private int maxWidth = 0;
	private int maxHeight = 0;
	
	public TopicHeadImageView(Context context) {
		super(context);
		loadImageAsync();
	}

	public TopicHeadImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		loadImageAsync();
	}

	private void loadImageAsync() {
		// Records the screen dimensions once; they are not read again later.
		maxWidth = ViewUtils.getScreenWidth();
		maxHeight = ViewUtils.getScreenHeight();
	}

	@Override
	public void setImageBitmap(Bitmap bm) {
		int width = getWidth();
		int height = getHeight();
		// A view with no size yet, or one larger than the screen, uses the screen dimension
		// instead. For example, width 0 on a 1080-wide screen scales the bitmap to width 1080.
		if (width > maxWidth || width <= 0) {
			width = maxWidth;
		}
		if (height > maxHeight || height <= 0) {
			height = maxHeight;
		}
		bm = BitmapUtil.scaleBitmap(bm, width, height);
		super.setImageBitmap(bm);
	}
}
