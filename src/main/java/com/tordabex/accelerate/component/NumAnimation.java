/*
 * Animation that applies no view transform of its own. Each frame it reports a linearly
 * interpolated number to a listener, and it reports completion once per run.
 */
package com.tordabex.accelerate.component;

import android.view.animation.Animation;
import android.view.animation.Transformation;

public class NumAnimation extends Animation
{
  private float fromValue;
  private float toValue;
  private boolean finished = false;
  private NumAnimation.AnimationListener listener;

  public NumAnimation(float fromValue, float toValue, NumAnimation.AnimationListener listener) {
    this.fromValue = fromValue;
    this.toValue = toValue;
    this.listener = listener;
  }

  @Override
  protected void applyTransformation(float interpolatedTime, Transformation t) {
    super.applyTransformation(interpolatedTime, t);
    if (this.listener != null) {
      // Linear blend: from 0 to 100 at interpolated time 0.25 gives 25.
      float value = this.fromValue + (this.toValue - this.fromValue) * interpolatedTime;
      this.listener.onAnimation(value);
      // Finish fires only when the time equals exactly 1.0, and the flag stops repeated frames at
      // 1.0 from firing it twice.
      if ((interpolatedTime == 1.0F) && (!this.finished)) {
        this.finished = true;
        this.listener.onAnimationFinish();
      }

      // A frame at time 0 clears the flag, so a restarted or repeated run reports finish again.
      if (interpolatedTime == 0.0F)
        this.finished = false;
    }
  }

  public abstract interface AnimationListener
  {
    public abstract void onAnimation(float value);

    public abstract void onAnimationFinish();
  }
}
