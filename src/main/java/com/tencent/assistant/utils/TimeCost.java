/*
 * Measures wall-clock time between laps. Each lap reports the time since the previous lap, or
 * since construction, and then restarts the count. A label passed to lapWithLabel is kept for
 * later laps that pass null.
 */
package com.tencent.assistant.utils;

public class TimeCost {
	private long lastTimeMillis;
	private String label = "";
	
	public TimeCost() {
		lastTimeMillis = System.currentTimeMillis();
	}
	
	public String lap() {
		return lapWithLabel(null);
	}

	public String lapWithLabel(String label) {
		long now = System.currentTimeMillis();
		long elapsed = now - lastTimeMillis;
		if (label != null) {
			this.label = label;
		}
		String result;
		// Over 10 seconds the result switches to whole seconds, so 12,500 ms shows "12s";
		// otherwise it shows milliseconds.
		if (elapsed > 10000) {
			result = this.label + " cost:" + (elapsed / 1000) + "s";
		} else {
			result = this.label + " cost:" + elapsed + "ms";
		}
		lastTimeMillis = now;
		return result;
	}
	
	@Override
	public String toString() {
		// toString also starts a new lap, so printing this object resets the timer.
		return lap();
	}
}
