/*
 * Singleton that sends protocol requests over HTTP and routes each reply back to its caller.
 * sendRequest builds a NetWorkTask against the address chosen by NACManager, records the caller's
 * listener in requestMap under the task id, and runs the task on a 20-thread pool. The task
 * reports back through onNetworkResponse, which removes the entry and notifies the listener.
 * Because cancelRequest removes the entry, a late reply finds nothing and is dropped. Connectivity
 * callbacks rebuild the shared HTTP client so that new tasks get fresh proxy and timeout settings.
 */
package com.tencent.assistant.protocol;

import android.util.Log;

import com.qq.taf.jce.JceStruct;
import com.tencent.assistant.manager.NetworkMonitor.ConnectivityChangeListener;
import com.tencent.assistant.manager.SystemEventManager;
import com.tencent.assistant.module.nac.NACManager;
import com.tencent.assistant.module.nac.NACResult;
import com.tencent.assistant.net.APN;
import com.tencent.assistant.net.NetInfo;
import com.tencent.assistant.net.NetworkUtil;
import com.tencent.assistant.protocol.jce.Net;
import com.tencent.assistant.protocol.jce.RspHead;
import com.tencent.assistant.utils.CommonUtil;

import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ProtocolManager implements ConnectivityChangeListener, INetWorkListener {
    private static ProtocolManager instance;
    protected ExecutorService executor;
    /**
     * Keyed by task id. It holds only requests still in flight, since both cancel and completion
     * remove the entry.
     */
    protected ConcurrentHashMap requestMap;
    private ApiHttpClient apiHttpClient = new ApiHttpClient();

    public static synchronized ProtocolManager getInstance() {
        if(instance == null) {
            instance = new ProtocolManager();
        }

        return instance;
    }

    private ProtocolManager() {
        SystemEventManager.getInstance().addConnectivityListener(this);
        this.executor = Executors.newFixedThreadPool(20);
        this.requestMap = new ConcurrentHashMap();
    }

    public int sendRequest(int cmdId, JceStruct request, IProtocolListener listener, ProtocolDecoder decoder) {
        // Returns -1 when the request is null or no NAC result is available; otherwise it returns
        // the new task id.
        int requestId = -1;
        if(request != null) {
            NetWorkTask task = this.createTask(cmdId, request, decoder);
            if(task != null) {
                ProtocolRequestStruct requestStruct = new ProtocolRequestStruct();
                requestStruct.listener = listener;
                requestStruct.task = task;
                // The entry is stored before submit so that even a fast reply finds its listener.
                this.requestMap.put(task.getTaskId(), requestStruct);

                try {
                    requestId = task.getTaskId();
                } finally {
                    this.executor.submit(task);
                }
            }
        }

        return requestId;
    }

    public void cancelRequest(int requestId) {
        ProtocolRequestStruct requestStruct = (ProtocolRequestStruct)this.requestMap.remove(Integer.valueOf(requestId));
        if(requestStruct != null) {
            requestStruct.task.abort();
        }

    }

    private NetWorkTask createTask(int cmdId, JceStruct request, ProtocolDecoder decoder) {
        // Without a NAC result for key 1, no task is made and null is returned.
        NACResult result = NACManager.getInstance().getResult(1);
        Object task = null;
        if(result != null) {
            // Defaults sent when NAC gives no address or mode are access ip 0 and ip type -1.
            // Otherwise the ip is sent as an int and the mode as its ordinal.
            int accessIp = 0;
            byte accessIpType = -1;
            if(result.address != null) {
                accessIp = CommonUtil.ipToInt(result.address.ip);
            }

            if(result.mode != null) {
                accessIpType = (byte)result.mode.ordinal();
            }

            NetInfo info = NetworkUtil.getNetInfo();
            Net net = new Net();
            net.netType = info.apn.getNetType();
            net.networkOperator = info.networkOperator;
            net.networkType = info.networkType;
            net.isWap = (byte)(info.isWap?1:0);
            net.accessIp = accessIp;
            net.accessIpType = accessIpType;
            net.wifiBssid = info.wifiBssid;
            net.wifiSsid = info.wifiSsid;
            task = new NetWorkTask(this.apiHttpClient.getClient(), result.toUrl(), cmdId);
            ((NetWorkTask)task).setNet(net);
            ((NetWorkTask)task).setRequest(request);
            ((NetWorkTask)task).setListener(this);
            ((NetWorkTask)task).setDecoder(decoder);
            // The same NAC host is sent under three header names.
            HashMap headers = new HashMap();
            headers.put("Host", result.host);
            headers.put("X-Online-Host", result.host);
            headers.put("x-tx-host", result.host);
            ((NetWorkTask)task).setHeaders(headers);
        }

        return (NetWorkTask)task;
    }

    @Override
    public void onNetworkResponse(int requestId, int errorCode, JceStruct request, RspHead rspHead, JceStruct response, long timeCost) {
        // Every reply, including one for a cancelled request, is reported to NACManager, as a
        // success only when errorCode is 0, along with its time cost.
        NACManager.getInstance().reportResult(1, errorCode == 0, timeCost);
        ProtocolRequestStruct requestStruct = (ProtocolRequestStruct)this.requestMap.remove(Integer.valueOf(requestId));
        Log.d("AppBackupActivity", "requestId = " + requestId + " requestStruct = " + requestStruct);
        if(requestStruct != null) {
            IProtocolListener listener = requestStruct.listener;
            // onHeaderReceived runs only for a successful reply that carries a head, and always
            // before onResponse.
            if(errorCode == 0 && rspHead != null) {
                listener.onHeaderReceived(rspHead);
            }

            listener.onResponse(requestId, errorCode, request, response);
        }

    }

    @Override
    public void onConnected(APN apn) {
        // Both a new connection and an APN change reset the client; a disconnect does nothing.
        this.apiHttpClient.resetClient();
    }

    @Override
    public void onDisconnected(APN apn) {
    }

    @Override
    public void onConnectivityChanged(APN oldApn, APN newApn) {
        this.apiHttpClient.resetClient();
    }
}
