package com.tordabex.accelerate.component;

/**
 * onAnimation gets every interpolated value. onAnimationFinish fires once when the animation's
 * time reaches 1.
 */
public abstract interface NumAnimation$AnimationListener
{
  public abstract void onAnimation(float paramFloat);

  public abstract void onAnimationFinish();
}
