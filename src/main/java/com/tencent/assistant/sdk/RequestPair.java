package com.tencent.assistant.sdk;

import android.content.Context;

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
}
