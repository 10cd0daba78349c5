package com.tencent.assistant.activity.fragment.anim;

import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Moves the view along x = ±sqrt(2·curvature·y) while y runs linearly from its start to its
 * target.
 */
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

  public ParabolaAnimation(float paramFloat1, float paramFloat2, float paramFloat3, float paramFloat4)
  {
    this.startX = paramFloat1;
    this.endX = paramFloat2;
    this.startY = paramFloat3;
    this.peakHeight = paramFloat4;

    // Chosen so the curve passes through (endX, peakHeight). Example: endX 100 and peakHeight 50
    // give 10000 / 100 = 100, and sqrt(2·100·50) = 100. A peakHeight of 0 makes this infinite.
    this.curvature = (this.endX * this.endX / (2.0F * this.peakHeight));
  }

  public void initialize(int paramInt1, int paramInt2, int paramInt3, int paramInt4)
  {
    super.initialize(paramInt1, paramInt2, paramInt3, paramInt4);
    // All the type fields stay 0 (Animation.ABSOLUTE), so the values pass through unchanged.
    this.currentX = resolveSize(this.xType, this.startX, paramInt1, paramInt3);
    this.targetX = resolveSize(this.targetXType, this.endX, paramInt1, paramInt3);
    this.currentY = resolveSize(this.yType, this.startY, paramInt2, paramInt4);
    this.targetY = resolveSize(this.targetYType, this.peakHeight, paramInt2, paramInt4);
  }

  protected void applyTransformation(float paramFloat, Transformation paramTransformation)
  {
    float f1 = this.currentX;
    float f2 = this.currentY;
    // When the start and target y are equal, the view stays at the start point.
    if (this.currentY != this.targetY)
    {
      f2 = this.currentY + (this.targetY - this.currentY) * paramFloat;
      float f3 = this.targetX - this.currentX;
      int i = 0;
      if (f3 < 0.0F)
        i = -1;
      else
        i = 1;
      f1 = (float)(i * Math.sqrt(2.0F * this.curvature * f2));
    }
    paramTransformation.getMatrix().setTranslate(f1, f2);
  }
}
