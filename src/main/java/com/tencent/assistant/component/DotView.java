/*
 * Paints a filled anti-aliased circle centered in the view, in circle_on or circle_off depending
 * on the selected flag set by update. Once updateColor is called, the custom color wins over the
 * selected state from then on, since nothing resets useCustomColor.
 */
package com.tencent.assistant.component;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.tencent.qqappmarket.hd.R;

/**
 * 描述：点视图
 */
public class DotView extends View {
	
	private final Paint paint = new Paint();
	
	private int centerX;
	private int centerY;
	private int radius;
	
	private int colorOn;
	private int colorOff;
	private int customColor;	
	
	private boolean selected = false;
	private boolean useCustomColor = false;
	
	public DotView(Context context) {
		super(context);
		initView(context);
	}

	public DotView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public DotView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}

	private void initView(Context context) {
		Resources resources = context.getResources();
		colorOn = resources.getColor(R.color.circle_on);
		colorOff = resources.getColor(R.color.circle_off);
		paint.setAntiAlias(true);
	}
	
	public void update(boolean selected) {
		this.selected = selected;
		invalidate();
	}
	
	public void updateColor(int color){
		this.useCustomColor = true;
		this.customColor = color;
		invalidate();
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Nothing is drawn before the view has a size.
		if (getWidth() == 0 || getHeight() == 0) {
			return;
		}
		centerX = getWidth() / 2;
		centerY = getHeight() / 2;
		// The radius comes from the width only: a 20 by 10 view gets radius 10 centered at (10,
		// 5), so the circle is cut off above and below.
		radius = getWidth() / 2;
		if(!useCustomColor){	
			if (selected) {
				paint.setColor(colorOn);
			} else {
				paint.setColor(colorOff);
			}	
		}else{
			paint.setColor(customColor);
		}

		canvas.drawCircle(centerX, centerY, radius, paint);
		
	}
	
	
}
