/*
 * A RelativeLayout that draws a ForegroundAdapter overlay after its children and keeps the
 * overlay's state matched to this layout's drawable state, so pressed or focused feedback appears
 * over the whole content.
 */
package com.tencent.assistant.component;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.tencent.assistant.ui.ForegroundAdapter;

public class ClickableRelLayout extends RelativeLayout {
    private ForegroundAdapter foregroundAdapter;

    public ClickableRelLayout(Context context) {
        super(context);
        init();
    }

    public ClickableRelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ClickableRelLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        foregroundAdapter = new ForegroundAdapter(getContext());
    }

    @SuppressLint("WrongCall")
    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Children draw first; the overlay then covers getDrawingRect, which includes the scroll
        // offset.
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
        // Always redraws so the overlay reflects the state just passed to it.
        invalidate();
    }
}
