/*
 * A LinearLayout that paints a ForegroundAdapter overlay on top of its children and passes each
 * drawable-state change, such as pressed, to that overlay, so the overlay follows touch state.
 */
package com.tencent.assistant.component;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.tencent.assistant.ui.ForegroundAdapter;

public class ClickableLinearLayout extends LinearLayout {
	private ForegroundAdapter foregroundAdapter;

	public ClickableLinearLayout(Context context) {
		super(context);
		init();
	}

	public ClickableLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public ClickableLinearLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		foregroundAdapter = new ForegroundAdapter(getContext());
	}

	@SuppressLint("WrongCall")
	@Override
	protected void dispatchDraw(Canvas canvas) {
		// Children are drawn first, so the overlay covers them across the whole drawing rect.
		super.dispatchDraw(canvas);
		if (foregroundAdapter != null) {
			Rect r = new Rect();
			getDrawingRect(r);
			foregroundAdapter.draw(canvas, r);
		}
	}

	@Override
	protected void drawableStateChanged() {
		super.drawableStateChanged();
		if (foregroundAdapter != null) {
			foregroundAdapter.setState(getDrawableState());
		}
		// Redraws even without an adapter so the overlay shows the new state.
		invalidate();
	}
}
