/*
 * Singleton dispatcher that wraps a JCE request in a NetWorkTask aimed at the address NACManager
 * resolves, and runs it on a 20-thread pool. Each sent request is stored in requests with its
 * listener, keyed by the task's request type. onNetworkResponse removes that entry and notifies
 * the listener. cancel removes the entry and cancels the task, so a late response finds no entry
 * and is dropped. The connectivity callbacks do nothing.
 */
package com.tencent.qqappmarket.hd.module;

import com.qq.taf.jce.JceStruct;
import com.tencent.assistant.manager.NetworkMonitor;
import com.tencent.assistant.module.nac.NACManager;
import com.tencent.assistant.module.nac.NACResult;
import com.tencent.assistant.net.APN;
import com.tencent.assistant.protocol.ApiHttpClient;
import com.tencent.assistant.utils.XLog;
import com.tencent.qqappmarket.hd.jce.MAccessRspHead;

import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ProtocolManager implements NetworkMonitor.ConnectivityChangeListener,
		INetWorkListener {

	private static ProtocolManager instance = null;

	private ApiHttpClient httpClient = new ApiHttpClient();
	protected ExecutorService executor = Executors
			.newFixedThreadPool(20);
	/**
	 * Keys are task request types; a later send with the same key overwrites the earlier entry.
	 */
	protected ConcurrentHashMap requests = new ConcurrentHashMap();

	public static synchronized ProtocolManager getInstance() {
		if (instance == null) {
			instance = new ProtocolManager();
		}
		return instance;
	}

	private ProtocolManager() {

	}

	/**
	 * Returns -1 when jceReq is null or no address is available; otherwise returns the key under
	 * which the listener was stored.
	 */
	public int send(JceStruct jceReq, IProtocolListener listener) {
		int requestId = -1;
		if (jceReq != null) {
			NetWorkTask task = createTask(jceReq);
			if (task != null) {
				ProtocolRequestStruct rs = new ProtocolRequestStruct();
				rs.listener = listener;
				rs.task = task;
				requests.put(task.getRequestType(), rs);
				requestId = task.getRequestType();
				// Started only once registered: a quick answer would otherwise find no listener.
				executor.submit(task);
			}
		}

		return requestId;
	}

	public void cancel(int requestId) {
		ProtocolRequestStruct rs = (ProtocolRequestStruct) requests
				.remove(requestId);
		if (rs != null) {
			rs.task.cancel();
		}
	}

	private NetWorkTask createTask(JceStruct jceReq) {
		NetWorkTask task = null;
		NACResult s = NACManager.getInstance().getResult(4);
		// Without an address no task is built, and send returns -1.
		if (s == null) {
			return null;
		}

		task = new NetWorkTask(httpClient.getClient(), s.toUrl());
		task.setJceRequest(jceReq);
		task.setListener(this);

		// The resolved host is sent in three header forms along with the URL built from the same
		// result.
		HashMap<String, String> extraParams = new HashMap<String, String>();
		extraParams.put("Host", s.host);
		extraParams.put("X-Online-Host", s.host);
		extraParams.put("x-tx-host", s.host);
		task.setExtraParams(extraParams);

		return task;
	}

	@Override
	public void onConnectivityChanged(APN oldAPN, APN newAPN) {

	}

	@Override
	public void onConnected(APN apn) {

	}

	@Override
	public void onDisconnected(APN apn) {

	}

	@Override
	public void onNetworkResponse(int requestId, int errorCode, MAccessRspHead head,
			JceStruct jceReq, JceStruct jceRsp, long seqNo) {
		XLog.debug("requestId: " + requestId + " errorCode: " + errorCode);
		ProtocolRequestStruct rs = (ProtocolRequestStruct) requests
				.remove(requestId);
		if (rs != null) {
			IProtocolListener listener = rs.listener;
			// onHeadReceived runs only for a successful reply that carries a head, and always
			// before onResponse.
			if ((errorCode == 0) && (head != null)) {
				listener.onHeadReceived(head);
			}
			listener.onResponse(requestId, errorCode, jceReq, jceRsp);
		}
	}
}
