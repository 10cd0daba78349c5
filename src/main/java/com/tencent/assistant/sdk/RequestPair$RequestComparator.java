package com.tencent.assistant.sdk;

import java.util.Comparator;

/**
 * 按创建时间先后比较请求
 */
public class RequestPair$RequestComparator implements Comparator {

	@Override
	public int compare(Object p0,Object p1){
		return compareTimestamps((RequestPair)p0, (RequestPair)p1);
	}

	public int compareTimestamps(RequestPair m0, RequestPair m1) {
		return (m0.timestamp > m1.timestamp) ? 1 : (m0.timestamp < m1.timestamp) ? -1 : 0;
	}
}
