package com.tencent.assistant.spacecleanup;

/**
 * Button callbacks from the step views. The fragment passes one shared instance to each view that
 * takes a listener.
 */
public interface SpaceCleanupViewListener {
	
	/**
	 * The prepare view's retry after a failed scan, or the clean-finished view's button.
	 */
	void notifyAction();
	
	/**
	 * The scan-finished view's clean button.
	 */
	void onScanFinishedClick();
	
	/**
	 * The scanning view's button that stops the scan and shows what was found.
	 */
	void onScanningClick();
}
