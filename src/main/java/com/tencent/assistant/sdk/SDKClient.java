/*
 * The client side of the SDK IPC, which binds to the app's SDK service as a ServiceConnection. Its
 * RequestQueue feeds queued byte payloads, together with sessionKey, to the remote service's
 * pushData. connectState, service and sessionKey are package-visible fields that the queue's run
 * loop reads. That loop waits until data is queued and a service is present, and it rebinds after
 * connectState shows a failure. Subclasses supply onDataReceived for incoming bytes.
 */
package com.tencent.assistant.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;

import com.tencent.assistant.sdk.remote.BaseService;
import com.tencent.assistant.sdk.remote.SDKActionCallback;

import unnamed.SdkActionCallback;
import android.os.RemoteException;
import java.util.concurrent.PriorityBlockingQueue;
import unnamed.ByteArrayComparator;

public abstract class SDKClient implements ServiceConnection {
	
	private Context context;
	private SDKClient.RequestQueue requestQueue = new SDKClient.RequestQueue(this);
	private SDKActionCallback callback = new SdkActionCallback(this);
	
	BaseService service;
	String sessionKey = null;
	// 0: 初始状态, -1: 连接失败
	int connectState = 0;
	
	public SDKClient(Context context) {
		this.context = context;
	}
	
	final synchronized void bindService() {
		// Reset to 0 before each bind, so the worker's rebind check stays off until connectState
		// becomes -1 again.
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
		// The platform takes only explicit service intents: the service is this app's own.
		intent.setPackage(context.getPackageName());
		// The service is started as well as bound, so it outlives the binding.
		context.startService(intent);
		return intent;
	}

	public abstract void onDataReceived(byte[] bytes);

	final static class RequestQueue extends PriorityBlockingQueue<byte[]> implements
			Runnable {
		final SDKClient client;

		private Object lock = new Object();

		public RequestQueue(SDKClient client) {
			// Payload order comes from ByteArrayComparator built with this client.
			super(10, new ByteArrayComparator(client));
			this.client = client;
		}

		@Override
		public void run() {
			while (true) {
				synchronized (lock) {
					// The wait is at most one second per pass, so after a failed connection a
					// rebind is tried about once a second, and a newly set service is noticed
					// without any notify.
					while (size() == 0 || client.service==null) {
						try {
							// 连接失败时重新绑定服务
							if(client.connectState==-1){
								client.bindService();
							}
							lock.wait(1000);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
				}
				// take runs outside the lock. If pushData throws, the exception is logged and that
				// payload, already removed, is not queued again.
				if(client.service!=null){
					try {
						byte[] data = take();
						client.service.pushData(client.sessionKey, data);
					} catch (InterruptedException e) {
						e.printStackTrace();
					} catch (RemoteException e) {
						e.printStackTrace();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		}

	}
}
