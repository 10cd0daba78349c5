package com.tencent.assistant.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;

import com.tencent.assistant.sdk.remote.BaseService;
import com.tencent.assistant.sdk.remote.SDKActionCallback;

import unnamed.SdkActionCallback;

public abstract class SDKClient implements ServiceConnection {
	
	private Context context;
	private SDKClient$RequestQueue requestQueue = new SDKClient$RequestQueue(this);
	private SDKActionCallback callback = new SdkActionCallback(this);
	
	BaseService service;
	String sessionKey = null;
	// 0: 初始状态, -1: 连接失败
	int connectState = 0;
	
	final synchronized void bindService() {
		connectState = 0;
		Intent intent = createServiceIntent(context);
		try {
			context.bindService(intent, SDKClient.this, Context.BIND_AUTO_CREATE);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	protected Intent createServiceIntent(Context context) {
		Intent intent = new Intent("com.tencent.android.qqdownloader.SDKService");
		context.startService(intent);
		return intent;
	}

	public abstract void onDataReceived(byte[] bytes);
}
