/*
 * Wraps a ConcurrentHashMap, sized for five entries at start, whose only operation here is
 * clearing it.
 */
package com.tencent.assistant.utils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class SimplyContainer {

	private Map cache;

	public SimplyContainer() {
		cache = new ConcurrentHashMap(5);
	}

	public void clearCache() {
		cache.clear();
	}
}
