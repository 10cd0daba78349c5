/*
 * Circular progress ring drawn as an arc starting at the top of the view. startMyAnimation resets
 * the sweep to zero and sends message 1 to a dedicated handler. Each draw while running paints the
 * current sweep and queues message 1 again after 30 ms, until the sweep reaches the target and the
 * end listener fires once. Static accessors let other classes read and change progress and stroke
 * width, and refreshPaint rebuilds the paint from the current stroke width.
 */
package com.tordabex.accelerate.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

import com.tencent.assistant.utils.ViewUtils;

import unnamed.ProgressResultHandler;
import unnamed.StrokeWidthScaleTask;

public class ProgressResultView extends View
{
  private float progress;
  private float targetProgress;
  private Paint paint;
  private Handler handler;
  private boolean running = false;
  private ProgressResultView.AnimationEndListener endListener;
  private final int messageId = 1;
  private final float baseStrokeWidth = 10.0F;
  private final long frameDelayMs = 30L;
  /**
   * Stroke width in dip. It is volatile so that a write from another thread is seen by the next
   * draw, and initPaint scales it once by the screen factor.
   */
  private volatile float strokeWidth = 4.0F;
  private boolean scaled = false;
  private Context context;

  public static float getProgress(ProgressResultView view)
  {
    return view.progress;
  }

  public static float addProgress(ProgressResultView view, float delta) {
    return view.progress += delta;
  }

  public static float getTargetProgress(ProgressResultView view) {
    return view.targetProgress;
  }

  public static float setProgress(ProgressResultView view, float progress) {
    view.progress = progress; return progress;
  }

  public static float getStrokeWidth(ProgressResultView view) {
    return view.strokeWidth;
  }

  public static float setStrokeWidth(ProgressResultView view, float strokeWidth) {
    view.strokeWidth = strokeWidth; return strokeWidth;
  }

  public static void refreshPaint(ProgressResultView view) {
    view.initPaint();
  }

  public ProgressResultView(Context context, AttributeSet attrs) {
    super(context, attrs);
    this.handler = new ProgressResultHandler(this);
    this.context = context;
    initPaint();
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    // Half the stroke width in px insets the oval, so the stroke's outer edge stays inside the
    // view bounds.
    float inset = ViewUtils.dipToPx(getContext(), this.strokeWidth) / 2;
    RectF oval = new RectF(inset, inset, getMeasuredWidth() - inset, getMeasuredHeight() - inset);

    // The sweep is in degrees, clockwise from -90 (the top); a target of 270 draws three quarters
    // of the ring.
    if ((this.running) && (this.progress <= this.targetProgress)) {
      canvas.save();
      canvas.drawArc(oval, -90.0F, this.progress, false, this.paint);
      canvas.restore();
      this.handler.sendEmptyMessageDelayed(1, 30L);
    }
    // Outside an animation, the full target sweep is drawn at once.
    if (!this.running) {
      canvas.drawArc(oval, -90.0F, this.targetProgress, false, this.paint);
    }
    // The end listener runs before running is cleared, and only on the first draw that finds the
    // target reached.
    if (this.progress >= this.targetProgress) {
      if (this.running) {
        this.endListener.onAnimationEnd();
        this.running = false;
      }
    }
  }

  public void scaleStrokeWidth(float factor) {
    this.handler.post(new StrokeWidthScaleTask(this, factor));
  }

  public void startMyAnimation(float target, ProgressResultView.AnimationEndListener listener) {
    this.running = true;
    this.progress = 0.0F;
    this.targetProgress = target;
    this.endListener = listener;
    this.running = true;
    this.handler.sendEmptyMessage(1);
  }

  private void initPaint() {
    float scale = ViewUtils.getScreenWidth() / (1280.0F * ViewUtils.getDensity(this.context));
    // The scaled flag keeps later refreshPaint calls from applying the screen factor again; for
    // example, 4 dip at scale 0.5 becomes 2 dip only once.
    if (!this.scaled) {
      this.strokeWidth *= scale;
      this.scaled = true;
    }
    this.paint = new Paint();
    this.paint.setAntiAlias(true);
    this.paint.setStyle(Paint.Style.STROKE);
    this.paint.setStrokeWidth(ViewUtils.dipToPx(getContext(), this.strokeWidth));
    this.paint.setColor(Color.argb(255, 0, 173, 255));
    this.paint.setStrokeCap(Paint.Cap.ROUND);
  }

  public abstract interface AnimationEndListener
  {
    public abstract void onAnimationEnd();
  }
}
