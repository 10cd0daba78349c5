/*
 * Fetches the signed-in user's info, retries certain failures automatically, and posts the final
 * outcome to callers. refreshUserInfo zeroes the retry counter and sends. onRequestFailed resends
 * while canRetry allows, and reports a failure only once retries stop, at which point the counter
 * resets. A new connection triggers a refresh when the user is logged in but has no profile data.
 */
package com.tencent.assistant.module;

import com.qq.taf.jce.JceStruct;
import com.tencent.assistant.login.LoginProxy;
import com.tencent.assistant.login.utils.LoginUtils;
import com.tencent.assistant.manager.NetworkMonitor;
import com.tencent.assistant.manager.SystemEventManager;
import com.tencent.assistant.module.callback.GetUserInfoCallback;
import com.tencent.assistant.net.APN;
import com.tencent.assistant.protocol.jce.GetUserInfoRequest;
import com.tencent.assistant.protocol.jce.GetUserInfoResponse;

import unnamed.UserInfoSuccessCaller;
import unnamed.UserInfoFailCaller;
import unnamed.UserInfoCallbackHandler;

public class GetUserInfoEngine extends BaseEngine implements NetworkMonitor.ConnectivityChangeListener {
    ///////////////////////////////////////////////////////////////////////////////////////// 单例
    private static GetUserInfoEngine instance;
    /**
     * Id of the request in flight, or -1. Any positive value is cancelled before a new send, so
     * only the latest request stays live.
     */
    private int pendingRequestId = -1;

    GetUserInfoCallback callback = new UserInfoCallbackHandler(this);

    public static synchronized GetUserInfoEngine getInstance() {
        if (instance == null)
            instance = new GetUserInfoEngine();

        return instance;
    }

    private GetUserInfoEngine() {
        addCallback(callback);
        SystemEventManager.getInstance().addConnectivityListener(this);
    }

    ///////////////////////////////////////////////////////////////////////////////////////// 操作

    /**
     * 重置重试次数并请求用户信息
     */
    public int refreshUserInfo() {
        resetRetryCount();
        return sendRequest();
    }


    private int sendRequest() {
        final GetUserInfoRequest request = new GetUserInfoRequest();

        if (this.pendingRequestId > 0) {
            cancelRequest(pendingRequestId);
        }
        this.pendingRequestId = this.sendRequest(request);

        return pendingRequestId;
    }


    /**
     * Read and written only while holding lock.
     */
    private int retryCount;
    private Object lock = new Object();

    private void resetRetryCount() {
        synchronized (lock) {
            retryCount = 0;
        }
    }

    private void incrementRetryCount() {
        synchronized (lock) {
            retryCount++;
        }
    }

    private boolean canRetry() {
        synchronized (lock) {
            // Allows two automatic retries. After a refresh, failures seen with count 0 and 1 are
            // resent, and the third failure (count 2) is reported, giving at most three attempts.
            if (retryCount < 2) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void onConnected(APN apn) {
        if (LoginProxy.getInstance().isLoggedIn() && !LoginUtils.hasProfileInfo()) {
            refreshUserInfo();
        }
    }

    @Override
    public void onDisconnected(APN apn) {
    }

    @Override
    public void onConnectivityChanged(APN oldNetworkType, APN newNetworkType) {
    }


    @Override
    protected void onRequestSucceeded(int seqId, JceStruct request,
                                      JceStruct response) {
        GetUserInfoResponse getUserInfoResponse = null;
        getUserInfoResponse = (GetUserInfoResponse) response;
        resetRetryCount();
        postToCaller(new UserInfoSuccessCaller(this, seqId, request, getUserInfoResponse));

        this.pendingRequestId = -1;
    }

    @Override
    protected void onRequestFailed(int seqId, int errorCode, JceStruct request,
                                   JceStruct response) {
        boolean needNotify = true;
        // Only failures that checkLoginValid accepts are retried, and codes -800 and -801 are
        // always reported at once.
        if (LoginUtils.checkLoginValid(errorCode)) {
            if (canRetry() && errorCode != -801 && errorCode != -800) {
                sendRequest();
                incrementRetryCount();
                needNotify = false;
            }
        }
        if (needNotify) {
            // Resetting here lets the next failure sequence start with a full retry budget even
            // without refreshUserInfo.
            resetRetryCount();
            postToCaller(new UserInfoFailCaller(this, seqId, errorCode, request, response));
        }

        this.pendingRequestId = -1;
    }
}
