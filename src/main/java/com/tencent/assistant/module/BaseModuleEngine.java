/*
 * Base for engines that send JCE requests through ProtocolManagerProxy, with the engine itself as
 * the listener. Each send takes a new protocol sequence number and stores it in a concurrent map
 * against a caller id, and that caller id is what the sender gets back. When a response arrives,
 * its entry is removed from the map and the result goes to onRequestSucceeded or onRequestFailed
 * in the subclass. A response whose sequence number is no longer in the map is ignored, so a
 * cancelled request never reaches a callback. Response headers separately update global state: NAC
 * ip data, pid, flags and tag.
 */
package com.tencent.assistant.module;

import android.text.TextUtils;

import com.qq.AppService.AstApp;
import com.qq.taf.jce.JceStruct;
import com.tencent.assistant.Global;
import com.tencent.assistant.module.nac.NACManager;
import com.tencent.assistant.protocol.CommonProtocolDecoder;
import com.tencent.assistant.protocol.IProtocolListener;
import com.tencent.assistant.protocol.ProtocolDecoder;
import com.tencent.assistant.protocol.ProtocolManagerProxy;
import com.tencent.assistant.protocol.jce.RspHead;
import com.tencent.assistant.utils.CommonUtil;
import com.tencent.assistant.utils.FunctionUtils;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public abstract class BaseModuleEngine implements IProtocolListener {
    // Maps protocol sequence numbers to the caller ids handed out to callers.
    private Map pendingRequests = new ConcurrentHashMap(2);

    protected abstract void onRequestFailed(int caller, int errorCode, JceStruct request, JceStruct response);

    protected abstract void onRequestSucceeded(int caller, JceStruct request, JceStruct response);

    protected int sendRequest(int caller, JceStruct request) {
        return sendRequestWithDecoder(caller, request, CommonProtocolDecoder.getInstance());
    }

    /**
     * A caller of zero or below is replaced by a fresh serial number. The method returns the
     * caller id, not the protocol sequence number, and callbacks identify the request by that same
     * caller id.
     */
    protected int sendRequestWithDecoder(int caller, JceStruct request, ProtocolDecoder decoder) {
        int seq = CommonUtil.nextSequence();
        if (caller <= 0) {
            caller = newSerialNo();
        }
        // The entry is stored before sending so that onResponse finds it however soon the response
        // is delivered.
        this.pendingRequests.put(seq, caller);
        ProtocolManagerProxy.sendRequest(seq, request, this, decoder);
        return caller;
    }

    /**
     * Scans the map for the first entry whose caller id matches, cancels that protocol sequence
     * and removes the entry. Only one entry is cancelled even if several share the caller id, and
     * the method returns false when none matches.
     */
    protected boolean cancelRequest(int caller) {
        Iterator it = this.pendingRequests.entrySet().iterator();
        boolean cancelled = false;
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            Map.Entry entry = (Map.Entry) it.next();
            if (((Integer) entry.getValue()).intValue() == caller) {
                ProtocolManagerProxy.cancelRequest(((Integer) entry.getKey()).intValue());
                it.remove();
                cancelled = true;
                break;
            }
        }
        return cancelled;
    }

    /**
     * Always allocates a new caller id, so two calls are never mapped to each other's callbacks.
     */
    public int sendRequest(JceStruct request) {
        return sendRequest(request, CommonProtocolDecoder.getInstance());
    }

    protected int sendRequest(JceStruct request, ProtocolDecoder decoder) {
        return sendRequestWithDecoder(newSerialNo(), request, decoder);
    }

    public int newSerialNo() {
        return CommonUtil.nextSequence();
    }

    /**
     * A field is applied only when it is present, non-empty or positive, so a header that leaves a
     * value out keeps the previously stored global value.
     */
    @Override
    public void onHeaderReceived(RspHead head) {
        if (head != null) {
            if (head.ipData != null) {
                NACManager.getInstance().updateFromIpData(head.ipData);
            }
            if (!TextUtils.isEmpty(head.pid)) {
                Global.setPid(head.pid);
            }
            if (head.flags > 0) {
                Global.setFlags(head.flags);
            }
            if (!TextUtils.isEmpty(head.tag)) {
                Global.setTag(head.tag);
            }
        }
    }

    @Override
    public void onResponse(int seq, int errorCode, JceStruct request, JceStruct response) {
        // Removing the entry makes each sequence number complete at most once. A null result means
        // the request was cancelled or is unknown, and then nothing is called.
        Integer caller = (Integer) this.pendingRequests.remove(Integer.valueOf(seq));
        if (caller != null) {
            // A call fails when the code is non-zero or either struct is null. For example, code 0
            // with a null response still takes this branch, and codes -4 and -803 get extra
            // handling first.
            if (errorCode != 0 || response == null || request == null) {
                if (errorCode == -4) {
                    onUpdated();
                } else if (errorCode == -803) {
                    FunctionUtils.handleServerErrorCode();
                }
                // onRequestFailed is only reached when the request is non-null. Otherwise the
                // failure ends here without the subclass hearing of it.
                if (request != null) {
                    onRequestFailed(caller.intValue(), errorCode, request, response);
                    return;
                }
                return;
            }
            onRequestSucceeded(caller.intValue(), request, response);
        }
    }

    /**
     * Sends message 1047 through the application's event dispatcher, taking the app instance with
     * getInstanceBlocking.
     */
    private void onUpdated() {
        AstApp.getInstanceBlocking().getEventDispatcher().sendMessage(AstApp.getInstanceBlocking().getEventDispatcher().obtainMessage(1047));
    }
}
