/*
 * An image view that paints a ForegroundAdapter layer over its normal image and keeps that layer's
 * drawable state in step with the view's own state, such as pressed or focused.
 */
package com.tencent.assistant.component;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;

import com.tencent.assistant.component.txscrollview.TXImageView;
import com.tencent.assistant.ui.ForegroundAdapter;

public class TXImageWithFg extends TXImageView {
	private ForegroundAdapter foregroundAdapter;

	public TXImageWithFg(Context context) {
		super(context);
		foregroundAdapter = new ForegroundAdapter(getContext());
	}

	public TXImageWithFg(Context context, AttributeSet attrs) {
		super(context, attrs);
		foregroundAdapter = new ForegroundAdapter(getContext());
	}

	@Override
	@SuppressLint("WrongCall")
	protected void onDraw(Canvas canvas) {
		// super draws first so the foreground ends up on top. getDrawingRect gives the visible
		// area, including any scroll offset.
		super.onDraw(canvas);
		if (foregroundAdapter != null) {
			Rect rect = new Rect();
			getDrawingRect(rect);
			foregroundAdapter.draw(canvas, rect);
		}
	}

	@Override
	protected void drawableStateChanged() {
		// The state is handed to the adapter and the view is then invalidated, so a press change
		// is repainted even if nothing else changed.
		super.drawableStateChanged();
		if (foregroundAdapter != null) {
			foregroundAdapter.setState(getDrawableState());
		}
		invalidate();
	}
}
