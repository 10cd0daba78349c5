/*
 * Moves a view along a parabola. y moves linearly from its start to its target over the animation,
 * and x is derived from y as plus or minus sqrt(2 * curvature * y), signed by whether the target x
 * lies left or right of the start. initialize must run before applyTransformation, because it
 * resolves the positions used there.
 */
package com.tencent.assistant.activity.fragment.anim;

import android.view.animation.Animation;
import android.view.animation.Transformation;

public class ParabolaAnimation extends Animation
{
  private int xType = 0;
  private int targetXType = 0;
  private int yType = 0;
  private int targetYType = 0;

  private float startX = 0.0F;
  private float endX = 0.0F;
  private float currentX = 0.0F;
  private float targetX = 0.0F;

  private float startY = 0.0F;
  private float peakHeight = 0.0F;
  private float currentY = 0.0F;
  private float targetY = 0.0F;
  private float curvature = 0.0F;

  public ParabolaAnimation(float startX, float endX, float startY, float peakHeight)
  {
    this.startX = startX;
    this.endX = endX;
    this.startY = startY;
    this.peakHeight = peakHeight;

    // For endX 100 and peakHeight 50, curvature is 100 * 100 / 100 = 100, so at y = 50 x is sqrt(2
    // * 100 * 50) = 100, reaching endX just as y reaches peakHeight.
    this.curvature = (this.endX * this.endX / (2.0F * this.peakHeight));
  }

  public void initialize(int width, int height, int parentWidth, int parentHeight)
  {
    super.initialize(width, height, parentWidth, parentHeight);
    // All four types stay 0, which is Animation.ABSOLUTE, so resolveSize returns the raw values.
    this.currentX = resolveSize(this.xType, this.startX, width, parentWidth);
    this.targetX = resolveSize(this.targetXType, this.endX, width, parentWidth);
    this.currentY = resolveSize(this.yType, this.startY, height, parentHeight);
    this.targetY = resolveSize(this.targetYType, this.peakHeight, height, parentHeight);
  }

  protected void applyTransformation(float interpolatedTime, Transformation transformation)
  {
    float x = this.currentX;
    float y = this.currentY;
    // When the start and target y are equal, the view stays at the start point.
    if (this.currentY != this.targetY)
    {
      y = this.currentY + (this.targetY - this.currentY) * interpolatedTime;
      float dx = this.targetX - this.currentX;
      int direction = 0;
      if (dx < 0.0F)
        direction = -1;
      else
        direction = 1;
      // x comes from y alone, so currentX adds no offset; only the sign of dx is used.
      x = (float)(direction * Math.sqrt(2.0F * this.curvature * y));
    }
    transformation.getMatrix().setTranslate(x, y);
  }
}
