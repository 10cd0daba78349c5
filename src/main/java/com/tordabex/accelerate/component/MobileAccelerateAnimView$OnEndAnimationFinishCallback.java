package com.tordabex.accelerate.component;

/**
 * Stored by setOnEndAnimationFinishCallback and read back through getEndCallback.
 */
public abstract interface MobileAccelerateAnimView$OnEndAnimationFinishCallback
{
  public abstract void onEndAnimationFinish();
}
