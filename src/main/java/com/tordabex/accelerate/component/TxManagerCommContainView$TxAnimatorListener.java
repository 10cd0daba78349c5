package com.tordabex.accelerate.component;

/**
 * Passed to startUpAnimation and startDownAnimation to report animation start and end.
 */
public interface TxManagerCommContainView$TxAnimatorListener {
	void onAnimationStart();

	void onAnimationEnd();
}
