package com.tordabex.accelerate.support.view;

/**
 * Set through setAnimationListener and read back through getAnimationListener.
 */
public abstract interface RollTextView$AnimationListener {
    public abstract void animationEnd();
}
