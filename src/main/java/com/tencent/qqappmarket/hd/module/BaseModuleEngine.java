/*
 * Sends JCE request structs through ProtocolManagerProxy and keeps a map of the requests still in
 * flight, so each answer reaches the subclass under the sequence id the caller was given.
 * sendRequest and sendRequestWithId enter a package-id-to-sequence-id pair. onResponse takes the
 * pair out and calls onRequestSuccess or onRequestError. cancelRequest takes a pair out and
 * cancels its package. Once a pair is gone, a later answer for that package finds nothing in the
 * map and produces no callback.
 */
package com.tencent.qqappmarket.hd.module;

import com.qq.taf.jce.JceStruct;
import com.tencent.assistant.Global;
import com.tencent.assistant.utils.CommonUtil;
import com.tencent.assistant.utils.TimeUtil;
import com.tencent.assistant.utils.XLog;
import com.tencent.qqappmarket.hd.jce.MAccessRspHead;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 1.抽象出一个引擎类,负责请求协议 2.维护已发出协议的请求列表,向上回调请求结果
 */
public abstract class BaseModuleEngine implements IProtocolListener {

    /**
     * The key is the package id returned by ProtocolManagerProxy.send and the value is the
     * engine's sequence id. Because the two numberings are separate, a lookup by sequence id has
     * to scan the values.
     */
    private Map pendingRequests = new ConcurrentHashMap(2);

    /**
     * A seqId of zero or below is replaced by a fresh one. The returned id is the one later passed
     * to onRequestSuccess or onRequestError. The request is sent and entered under the map's lock,
     * which onResponse takes too: an answer that comes before it is entered waits for it.
     */
    protected int sendRequestWithId(int seqId, JceStruct req) {
        if (seqId <= 0) {
            seqId = generateRequestId();
        }
        synchronized (pendingRequests) {
            pendingRequests.put(ProtocolManagerProxy.send(req, this), seqId);
        }
        return seqId;
    }

    /**
     * Finds the entry by value in a linear scan, cancels its package id and removes it. Returns
     * false when no in-flight request has that sequence id, for example because its answer already
     * arrived.
     */
    public boolean cancelRequest(int seqId) {
        boolean cancelled = false;
        Iterator iterator = pendingRequests.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            if (((Integer) entry.getValue()).intValue() == seqId) {
                ProtocolManagerProxy.cancel(((Integer) entry.getKey()).intValue());
                iterator.remove();
                cancelled = true;
                // Stops at the first match, so only one package is cancelled even if two entries
                // carry the same sequence id.
                break;
            }
        }
        return cancelled;
    }

    @Override
    public void onHeadReceived(MAccessRspHead head) {
    }

    /**
     * 发送协议请求
     *
     * @return 本次请求序列号
     */
    public int sendRequest(JceStruct req) {
        int seqId = generateRequestId();
        return sendRequestWithId(seqId, req);
    }

    protected int generateRequestId() {
        return CommonUtil.nextSequence();
    }

    /**
     * 协议回包在此，请子类实现解析数据填写本地数据存储，把结果回调用户。 开发环境将请求结果打印在日志文件里
     */

    @Override
    public void onResponse(int packageId, int errorCode, JceStruct jcereq, JceStruct jceresp) {
        if (Global.isDevStatus()) {
            XLog
                    .writeLog(new StringBuffer().append(TimeUtil.formatNow()).append(" ")
                            .append("receive:").append(jcereq == null ? "null" : jcereq.getClass().getSimpleName())
                            .append(" --- requestId:").append(packageId).append(" --- errorCode:")
                            .append(errorCode).toString(), "api_debug.txt", true);
        }
        Integer seq;
        synchronized (pendingRequests) {
            // Removing the entry both recovers the caller's id and marks the request finished. A
            // package id that was cancelled or never entered yields null.
            seq = (Integer) pendingRequests.remove(packageId);
        }
        if (seq != null) {
            // Success needs error code 0 and both structs present. Any other case with a request
            // struct is an error, and a null request struct gets no callback at all.
            if (errorCode == 0 && jceresp != null && jcereq != null) {
                onRequestSuccess(seq.intValue(), jcereq, jceresp);
            } else if (jcereq != null) {
                onRequestError(seq.intValue(), errorCode, jcereq, jceresp);
            }
        }
    }

    protected abstract void onRequestError(int seqId, int errorCode, JceStruct jceReq,
                                           JceStruct jceResp);

    protected abstract void onRequestSuccess(int seqId, JceStruct jceReq, JceStruct jceResp);

}
