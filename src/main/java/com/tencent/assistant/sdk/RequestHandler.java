/*
 * A singleton that admits SDK callers and routes their requests. handleRequest decrypts the cookie
 * with the supplied key, checks that the plaintext is a recent time, and registers the caller's
 * callback under that cookie. Requests are resolved either at once in resolveData, or queued by
 * enqueueRequest to a daemon worker thread that runs handleAsync. Both paths build an
 * SdkBaseDataResolver and add it to SDKIPCBroadcaster under the cookie. broadcastResult later
 * sends result bytes only to callbacks registered with a matching cookie.
 */
package com.tencent.assistant.sdk;

import android.content.Context;
import android.os.RemoteCallbackList;
import android.os.RemoteException;
import android.text.TextUtils;

import com.tencent.assistant.sdk.remote.SDKActionCallback;
import com.tencent.assistant.utils.XLog;
import com.tencent.tmassistantsdk.util.Base64;
import com.tencent.tmassistantsdk.util.Cryptor;

import java.io.UnsupportedEncodingException;
import java.util.concurrent.PriorityBlockingQueue;

/**
 * sdk集成统一处理类
 */
public class RequestHandler {

	private static RequestHandler instance;

	/**
	 * Stores each callback together with its cookie; broadcastResult reads that cookie back to
	 * pick recipients.
	 */
	private RemoteCallbackList callbackList = new RemoteCallbackList();
	private RequestHandler.RequestQueue requestQueue = new RequestHandler.RequestQueue(this);

	/**
	 * The worker is a daemon so it does not keep the process alive; it loops forever on
	 * requestQueue.
	 */
	private RequestHandler() {
		Thread workThread = new Thread(requestQueue);
		workThread .setDaemon(true);
		workThread.start();
	}

	/**
	 * Synchronized, so concurrent first calls create one instance and one worker thread.
	 */
	public synchronized static RequestHandler getInstance() {
		if (instance == null) {
			instance = new RequestHandler();
		}
		return instance;
	}

	//处理单个SDK请求，通过解密确定该SDK的合法性，并注册Callback；返回1表示成功，2表示失败
	public int handleRequest(byte version, String actionTag, String cookie, String crypto, SDKActionCallback callback) {
		//校验不通过
		if (cookie == null || !isAllowed(version, cookie) || callback == null) {
			return  2;
		}

		// crypto is Base64 text that holds the key, and the cookie's bytes are the ciphertext.
		byte[] key = Base64.decode(crypto, 0);
		Cryptor cryptor = new Cryptor();
		byte[] timestamp = cryptor.decrypt(key, cookie.getBytes());
		//确保请求的合法性，解密结果为请求时间
		if (timestamp != null) {
			try {
				String dtm = new String(timestamp, "utf-8");
				if (!TextUtils.isEmpty(cookie) && dtm != null) {
					// parseLong throws NumberFormatException for non-numeric text; only
					// UnsupportedEncodingException is caught here. Example: a stamp of 1,000,000
					// checked at 1,045,000 gives 45,000, which is under 60,000, so the callback is
					// registered.
					long timeStamp = Long.parseLong(dtm);
					//请求服务在60s内到达服务
					if (System.currentTimeMillis() - timeStamp < 60 * 1000) {
						//注册Callback的时候如果出错，返回容错
						return callbackList.register(callback, cookie) ? 1 : 2;
					}
				}
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
		return 2;
	}
	
	//协议版本1不允许使用插件专用的cookie
	private boolean isAllowed(byte version, String cookie) {
		// Only version 1 is restricted, and it rejects cookies that start with "__plugin_ipc_".
		// Any other version passes, and so does a null cookie.
		return version != 1 || cookie == null || !cookie.startsWith("__plugin_ipc_");
	}
	
	
	/**
	 * 注销callback
	 */
	public int unregisterCallback(SDKActionCallback callback) {
		// Returns 1 when the callback was registered and is now removed, and 2 for a null or
		// unknown callback.
		return callback != null && callbackList.unregister(callback) ?  1 :  2;
	}

	/**
	 * 处理请求数据结果
	 */
	public byte[] resolveData(byte version, Context context, String actionTag,
			String cookie, byte[] data) {
		// This is the synchronous path: it returns the resolver's response bytes, or null when the
		// cookie is rejected or no resolver could be built.
		if (!isAllowed(version, cookie)) return null;
		//返回解析module对象
		SdkBaseDataResolver module = SdkBaseDataResolver.Buider.create(context, data);
		
		if(module!=null){
			//将解析module注册如Broadcaster，以待后续广播使用
			SDKIPCBroadcaster.getInstance().addResolver(cookie, module);
			return module.buildResponseBytes();
		}
		else{
			return null;
		}
	}
	
	//将请求加入队列
	public void enqueueRequest(byte version, Context context, String actionTag, String cookie, byte[] data) {
		//判断书否进行request入队
		if (TextUtils.isEmpty(cookie) || data == null || !isAllowed(version, cookie)) 
			return;
		// Requests with an empty cookie, null data or a rejected cookie are dropped silently
		// before this point.
		requestQueue.enqueue(context, cookie, data);

	}

	//广播处理结果
	public synchronized void broadcastResult(String cookie, byte[] result) {
		if (TextUtils.isEmpty(cookie) || result ==null) return;
		int size = -1;
		// beginBroadcast must be matched by the finishBroadcast call below. The method is
		// synchronized because RemoteCallbackList does not allow overlapping broadcasts.
		size = callbackList.beginBroadcast();
		while (size > 0) {
			size--;
			// Exceptions are swallowed for each callback, so one failing client does not stop
			// delivery to the rest.
			try {
				String cuk = (String) callbackList.getBroadcastCookie(size);
				//只针对请求的cookie在处理结果后广播
				if (!TextUtils.isEmpty(cuk) && cuk.equals(cookie)) {
					SDKActionCallback callback = (SDKActionCallback) callbackList.getBroadcastItem(size);
					if (callback != null) {
						callback.onActionResult(result);
					}
				}
			} catch (RemoteException e) {} 
			catch (Exception e) {}
		}
		callbackList.finishBroadcast();
	}

	//请求处理，与前一个方法差异不大
	void handleAsync(RequestPair pair) {
		XLog.info("IPC", " handleAsync ");
		SdkBaseDataResolver module = null;
		
		if (pair == null || pair.data == null) {
			return;
		} else {
			XLog.info("IPC", "request / data  = " + pair + " / " + pair.data);
		}

		XLog.info("IPC", " create resolver ");
		// Unlike resolveData, no response bytes are built or returned; the resolver is only
		// registered.
		module = SdkBaseDataResolver.Buider.create(pair.context, pair.data);
		if (module == null) {
			return;
		}
		//将解析module注册如Broadcaster
		SDKIPCBroadcaster.getInstance().addResolver(pair.cookie, module);

	}


	/**
	 * 按请求时间排序的异步请求队列
	 */
	static class RequestQueue extends PriorityBlockingQueue implements Runnable {
		final RequestHandler handler;

		/**
		 * Guards both the empty check in run and the put in enqueue. Because notify is sent under
		 * the same lock, the worker cannot miss a request that arrives between its check and its
		 * wait.
		 */
		private Object lock = new Object();

		public RequestQueue(RequestHandler handler) {
			// 10 is only the initial capacity, since the queue grows as needed. RequestComparator
			// makes take yield the earliest-created pair first.
			super(10, new RequestPair.RequestComparator());
			this.handler = handler;
		}

		//轮询队列，取出元素处理
		@Override
		public void run() {
			while (true) {
				RequestPair request = null;
				synchronized (lock) {
					while (size() == 0) {
						try {
							lock.wait();
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
					try {
						// size is non-zero here, so take returns without waiting. If it is
						// interrupted, request stays null and handleAsync returns early.
						request = (RequestPair) take();
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
				// The request is resolved outside the lock, so enqueue is not blocked while a
				// resolver is built.
				handler.handleAsync(request);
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
}
