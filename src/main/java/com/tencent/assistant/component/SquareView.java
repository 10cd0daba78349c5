/*
 * Paints its whole area black on every draw, starting at the origin and covering any padding.
 */
package com.tencent.assistant.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 	用黑色矩形填满整个视图的View
 *
 */
public class SquareView extends View {
	private Paint paint;

	public SquareView(Context context) {
		super(context);
		initPaint();
	}

    public SquareView(Context context, AttributeSet attrs)
    {
    	super(context, attrs);
    	initPaint();
    }

	public SquareView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
    	initPaint();
	}

    private void initPaint()
    {
    	// The paint is built once in each constructor and reused by every draw.
    	paint = new Paint();
    	paint.setColor(Color.BLACK);  
    	paint.setAntiAlias(true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
    	super.onDraw(canvas);
    	canvas.drawRect(0, 0, this.getWidth(), this.getHeight(), paint);
    }
}
