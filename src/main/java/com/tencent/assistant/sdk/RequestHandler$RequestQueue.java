package com.tencent.assistant.sdk;

import android.content.Context;

import java.util.concurrent.PriorityBlockingQueue;

/**
 * 按请求时间排序的异步请求队列
 */
class RequestHandler$RequestQueue extends PriorityBlockingQueue implements Runnable {
	final RequestHandler handler;

	private Object lock = new Object();

	public RequestHandler$RequestQueue(RequestHandler handler) {
		super(10, new RequestPair$RequestComparator());
		this.handler = handler;
	}

	//轮询队列，取出元素处理
	@Override
	public void run() {
		while (true) {
			synchronized (lock) {
				while (size() == 0) {
					try {
						lock.wait();
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
				try {
					RequestPair request = (RequestPair) take();
					handler.handleAsync(request);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
	}

	//请求Obj加入队列
	public void enqueue(Context context, String cookie, byte[] data) {
		synchronized (lock) {
			put(new RequestPair(context, cookie, data));
			lock.notify();
		}
	}
}
