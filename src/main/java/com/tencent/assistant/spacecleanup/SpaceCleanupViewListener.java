package com.tencent.assistant.spacecleanup;

/**
 * Button callbacks from the step views. The fragment passes one shared instance to each view that
 * takes a listener.
 */
public interface SpaceCleanupViewListener {
	
	void onPrimaryAction();
	
	void onSecondaryAction();
	
	void onCancelAction();
}
