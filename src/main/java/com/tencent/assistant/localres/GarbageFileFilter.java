/*
 * Stores the Context it is constructed with and a fixed minAgeDays of 3.
 */
package com.tencent.assistant.localres;

import android.content.Context;

/**
 * 垃圾文件过滤器
 */
public class GarbageFileFilter {
	
	private Context context;
	private final long minAgeDays = 3;
	
	public GarbageFileFilter(Context context) {
		this.context = context;
	}
}
