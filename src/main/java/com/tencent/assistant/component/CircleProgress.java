/*
 * Draws a circular progress indicator: a full 360° track with a progress arc on top, starting at
 * 12 o'clock, fitted inside the padding. Track and progress colors come from ColorStateLists read
 * from XML and are resolved again whenever the drawable state changes. A change of progress color
 * can fade over 300 ms with ArgbEvaluator; the animator listener classes write each value back
 * through the static accessors into setProgressColor.
 */
package com.tencent.assistant.component;

import android.animation.Animator;
import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.tencent.qqappmarket.hd.R;

import unnamed.CircleProgressAnimatorListener;
import unnamed.CircleProgressUpdateListener;

public class CircleProgress extends View {
	private ColorStateList progressColors;
	private ColorStateList trackColors;
	/** 圆弧角度0-360 */
	private float angle;
	/** 圆弧轨迹宽度 */
	private float trackWidth;
	/**
	 * When trackWidth is not given in XML, it falls back to this value.
	 */
	private float progressWidth;
	/** 圆弧轨迹颜色 */
	private int trackColor;
	/** 圆弧进度颜色 */
	private int progressColor;
	/** 圆弧绘制Paint */
	private Paint paint;
	private ValueAnimator colorAnimator = null;
	private Animator.AnimatorListener colorAnimatorListener = new CircleProgressAnimatorListener(this);
	private ValueAnimator.AnimatorUpdateListener colorUpdateListener = new CircleProgressUpdateListener(this);

	// accessors used by the animator listener classes
	public static void setProgressColorOf(CircleProgress progress, int color) {
		progress.setProgressColor(color);
	}

	public static void updateProgressColorOf(CircleProgress progress, boolean anim) {
		progress.updateProgressColor(anim);
	}

	private void setProgressColor(int color) {
		if (color != this.progressColor) {
			this.progressColor = color;
			invalidate();
		}
	}

	public CircleProgress(Context context) {
		super(context);
		readAttributes(context, null, 0);
	}

	public CircleProgress(Context context, AttributeSet attrs) {
		super(context, attrs);
		readAttributes(context, attrs, 0);
	}

	public CircleProgress(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		readAttributes(context, attrs, defStyle);
	}

	/**
	 * 设置角度
	 * 
	 * @param angle
	 */
	public void setAngle(float angle) {
		// Redraws only when the angle actually changes.
		if (angle != this.angle) {
			this.angle = angle;
			invalidate();
		}
	}

	/**
	 * 获取角度
	 */
	public float getAngle() {
		return angle;
	}

	/**
	 * Takes a percentage: 25 becomes 90°. Values outside 0–100 are ignored and the current angle
	 * is kept.
	 */
	public void setProgress(float progress) {
		if (progress < 0 || progress > 100) {
			return;
		}
		setAngle(360 * progress / 100);
	}

	private void readAttributes(Context context, AttributeSet attrs,
			int defStyle) {
		// Colors are resolved against the current drawable state before the paint exists; the
		// TypedArray is recycled after reading.
		TypedArray a = context.obtainStyledAttributes(attrs,
				R.styleable.CircleProgress);
		if (a != null) {
			progressColors = a.getColorStateList(R.styleable.CircleProgress_progressColor);
			trackColors = a.getColorStateList(R.styleable.CircleProgress_trackColor);
			angle = a.getFloat(R.styleable.CircleProgress_angle, 0);
			progressWidth = a.getDimension(R.styleable.CircleProgress_progressWidth,0);
			trackWidth = a.getDimension(R.styleable.CircleProgress_trackWidth,progressWidth);
			updateTrackColor();
			updateProgressColor(false);
			a.recycle();
		}
		initPaint();
	}

	private void initPaint() {
		paint = new Paint();
		paint.setAntiAlias(true);
		paint.setStyle(Paint.Style.STROKE);
	}

	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (paint != null) {
			// Track first, then progress on top, both with the same paint, whose color and width
			// each drawArc call resets.
			drawArc(canvas, paint, trackWidth, trackColor, 360);
			drawArc(canvas, paint, progressWidth, progressColor, angle);
		}
	};

	@Override
	protected void drawableStateChanged() {
		super.drawableStateChanged();
		updateTrackColor();
		updateProgressColor(false);
	}

	private void updateProgressColor(boolean anim) {
		boolean needInvalidate = false;
		// A progress color equal to the track color is not applied, so the previous progress color
		// stays. A running fade also blocks any new change until it ends.
		if (progressColors != null
				&& progressColors
						.getColorForState(getDrawableState(), 0/* defaultColor */) != trackColor) {
			int nextcolor = progressColors.getColorForState(getDrawableState(), 0);
			if (nextcolor != progressColor
					&& (colorAnimator == null || !colorAnimator.isRunning())) {
				// Fades from the current to the next color; drawableStateChanged passes false, so
				// state changes switch at once.
				if (anim) {
					colorAnimator = ValueAnimator.ofObject(
							new ArgbEvaluator(), progressColor, nextcolor);
					colorAnimator.setDuration(300);
					colorAnimator.addUpdateListener(colorUpdateListener);
					colorAnimator.addListener(colorAnimatorListener);
					colorAnimator.start();
				} else {
					progressColor = nextcolor;
					needInvalidate = true;
				}
			}
		}
		if (needInvalidate) {
			invalidate();
		}
	}

	private void updateTrackColor() {
		boolean needInvalidate = false;
		if (trackColors != null
				&& trackColors
						.getColorForState(getDrawableState(), 0/* defaultColor */) != trackColor) {
			int nextcolor = trackColors.getColorForState(getDrawableState(), 0);
			if (nextcolor != trackColor) {
				trackColor = nextcolor;
				needInvalidate = true;
			}
		}
		if (needInvalidate) {
			invalidate();
		}
	}

	private void drawArc(Canvas canvas, Paint paint, float arcWidth, int color, float angle) {
		paint.setColor(color);
		paint.setStrokeWidth(arcWidth);
		// Insets the oval by half the stroke so the stroke stays within the padded box. Example:
		// 100 px wide, no padding, stroke 10 gives left 5 and right 95.
		float borderSize = arcWidth / 2;
		RectF oval = new RectF(
				getPaddingLeft() + borderSize,
				getPaddingTop() + borderSize,
				getWidth() - getPaddingRight() - borderSize,
				getHeight() - getPaddingBottom() - borderSize);
		// Starts at -90°, the top, and sweeps clockwise by angle degrees.
		canvas.drawArc(oval, -90, angle, false, paint);// 画弧
	}
}
