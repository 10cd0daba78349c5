package com.tencent.assistant.sdk;

import android.os.RemoteException;

import java.util.concurrent.PriorityBlockingQueue;

import unnamed.ByteArrayComparator;

final class SDKClient$RequestQueue extends PriorityBlockingQueue<byte[]> implements
		Runnable {
	final SDKClient client;

	private Object lock = new Object();

	public SDKClient$RequestQueue(SDKClient client) {
		super(10, new ByteArrayComparator(client, null));
		this.client = client;
	}

	@Override
	public void run() {
		while (true) {
			synchronized (lock) {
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
			if(client.service!=null){
				try {
					byte[] data = take();
					client.service.push(client.sessionKey, data);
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
