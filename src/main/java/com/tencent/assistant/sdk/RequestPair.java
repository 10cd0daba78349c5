/*
 * Holds one queued SDK request (context, cookie and payload) stamped with its creation time in
 * milliseconds. Its comparator orders pairs by that time, so a priority queue yields the oldest
 * first.
 */
package com.tencent.assistant.sdk;

import android.content.Context;
import java.util.Comparator;

/**
 * 
 * ipc高耗能操作异步化处理 Entity
 */
public class RequestPair {
	public Context context;
	public String cookie;
	public byte[] data;
	public long timestamp;

	public RequestPair(Context context, String cookie, byte[] data) {
		this.context = context;
		this.cookie = cookie;
		this.data = data;
		this.timestamp = System.currentTimeMillis();
	}

	/**
	 * 按创建时间先后比较请求
	 */
	public static class RequestComparator implements Comparator {

		@Override
		public int compare(Object p0,Object p1){
			return compareTimestamps((RequestPair)p0, (RequestPair)p1);
		}

		public int compareTimestamps(RequestPair m0, RequestPair m1) {
			// Pairs created in the same millisecond compare as 0 and have no fixed order among
			// themselves.
			return (m0.timestamp > m1.timestamp) ? 1 : (m0.timestamp < m1.timestamp) ? -1 : 0;
		}
	}
}
