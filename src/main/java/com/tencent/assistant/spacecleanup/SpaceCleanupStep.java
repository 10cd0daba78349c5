/*
 * Cleanup screen steps, set through SpaceCleanupFragment.setStep; Undefined is the starting value.
 */
package com.tencent.assistant.spacecleanup;

public enum SpaceCleanupStep {
	Undefined,
	Prepare,
	ScanFailed,
	Scanning,
	ScanFinished,
	Cleaning,
	CleanFinished;
}
