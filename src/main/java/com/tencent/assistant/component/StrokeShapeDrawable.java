/*
 * A ShapeDrawable that draws its shape twice: first with the drawable's own paint, then with a
 * 1-pixel anti-aliased stroke paint. updateStrokeBg changes the stroke color and redraws the
 * drawable.
 */
package com.tencent.assistant.component;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.Shape;

public class StrokeShapeDrawable extends ShapeDrawable {
	
	private Paint strokePaint ;
	
	public StrokeShapeDrawable(Shape shape) {
		super(shape);
		strokePaint = new Paint();
		strokePaint.setStyle(Paint.Style.STROKE);
		strokePaint.setAntiAlias(true);
		strokePaint.setColor(Color.parseColor("#ebebeb"));
		strokePaint.setStrokeWidth(1);
	}

	/**
	 * The paint is returned directly, so a caller's changes affect later draws without an
	 * invalidate.
	 */
	public Paint getStrokePaint(){
		return strokePaint;
	}
	
	public void updateStrokeBg(int color){
		strokePaint.setColor(color);
		invalidateSelf();
	}
	
	@Override
	protected void onDraw(Shape shape, Canvas canvas, Paint paint) {
		shape.draw(canvas, paint);
		shape.draw(canvas, strokePaint);
	}

}
