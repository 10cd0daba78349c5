/*
 * Runnable start-up step carrying dependencies, an ordering priority and delay, and a progress
 * listener.
 */
package com.tencent.assistant.module.init;

import java.util.List;

public abstract interface InitTask extends Runnable {
	public abstract List getDependencies();

	public abstract int getPriority();

	public abstract int getDelay();

	public abstract void setListener(OnTaskListener taskListener);
}
