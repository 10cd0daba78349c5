package com.tordabex.accelerate.component;

/**
 * Called once when a running arc's progress reaches its target.
 */
public abstract interface ProgressResultView$AnimationEndListener
{
  public abstract void onAnimationEnd();
}
