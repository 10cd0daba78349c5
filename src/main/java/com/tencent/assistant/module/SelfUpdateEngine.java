/*
 * Checks with the server whether a newer build of this app exists, keeps the latest answer in
 * memory and in the JCE cache, and records the outcome in Settings. checkUpdate stores the force
 * flag and sends one request, cancelling any earlier one; the base engine then calls
 * onRequestSucceeded or onRequestFailed, which read that flag and post a result action or task
 * back to the caller. The forceCheck and useHistoryVersion fields are shared between sending and
 * the callbacks, so they describe only the most recent request.
 */
package com.tencent.assistant.module;

import android.text.TextUtils;

import com.qq.AppService.AstApp;
import com.qq.taf.jce.JceStruct;
import com.tencent.assistant.Global;
import com.tencent.assistant.Settings;
import com.tencent.assistant.manager.JceCacheManager;
import com.tencent.assistant.manager.SelfUpdateManager;
import com.tencent.assistant.protocol.jce.CheckSelfUpdateRequest;
import com.tencent.assistant.protocol.jce.CheckSelfUpdateResponse;
import com.tencent.assistant.utils.DeviceUtils;
import com.tencent.assistant.utils.HandlerUtils;
import com.tencent.assistant.utils.XLog;

import unnamed.CheckFailedCallbackTask;
import unnamed.ClearUpdateFailTask;
import unnamed.ClearUpdateNoticeTask;
import unnamed.ForceCheckDoneAction;
import unnamed.UpdateAvailableAction;

public class SelfUpdateEngine extends BaseEngine {
    /**
     * Created lazily by getInstance; the synchronized getter keeps two threads from building
     * separate engines.
     */
    private static SelfUpdateEngine instance = null;

    public static synchronized SelfUpdateEngine getInstance() {
        if (instance == null) {
            instance = new SelfUpdateEngine();
        }
        return instance;
    }

    private int requestSeq = 0;
    private CheckSelfUpdateResponse lastResponse = null;
    private boolean forceCheck = false;
    private boolean useHistoryVersion = false;

    public SelfUpdateEngine() {
        // Starts from the cached response so getLastResponse has a value before any request
        // completes; it may still be null.
        lastResponse = JceCacheManager.getInstance().getSelfUpdateResponse();
    }

    public CheckSelfUpdateResponse getLastResponse() {
        return lastResponse;
    }

    /**
     * A positive requestSeq means a request was sent before, so that one is cancelled first; only
     * the newest sequence number is kept and returned.
     */
    public int checkUpdate(String source, boolean manual, boolean force, long cookie) {
        forceCheck = force;
        if (requestSeq > 0) {
            cancelRequest(requestSeq);
        }
        requestSeq = sendCheckRequest(source, manual, cookie);
        return requestSeq;
    }

    private int sendCheckRequest(String source, boolean manual, long cookie) {
        CheckSelfUpdateRequest request = new CheckSelfUpdateRequest();
        request.versionCode = DeviceUtils.getVersionCode();
        request.source = source;
        if (manual) {
            request.manual = 1;
        } else {
            request.manual = 0;
        }
        if (Global.isTestVersion()) {
            request.testVersion = 1;
        } else {
            request.testVersion = 0;
        }
        request.cookie = cookie;
        // report the version recorded before the last update, if there is one
        int historyVersionCode = Settings.getInstance().getInt("bao_history_version_code", -1);
        // A stored code of -1 (unset) or one not older than the running build falls back to the
        // running version and its QUA. For example, history 100 with running build 120 reports 100
        // and the stored QUA, and sets useHistoryVersion so a successful reply later rewrites the
        // history to 120.
        if (historyVersionCode < 0 || historyVersionCode >= DeviceUtils.getVersionCode()) {
            request.oldVersionCode = DeviceUtils.getVersionCode();
            if (!Global.isInitialized()) {
                Global.init();
            }
            request.oldQua = Global.getQua();
            useHistoryVersion = false;
        } else {
            request.oldVersionCode = historyVersionCode;
            request.oldQua = Settings.getInstance().getString("key_history_qua", "");
            useHistoryVersion = true;
        }
        return sendRequest(request);
    }

    @Override
    protected void onRequestSucceeded(int seq, JceStruct request, JceStruct response) {
        int currentVersionCode = DeviceUtils.getVersionCode();
        CheckSelfUpdateResponse checkSelfUpdateResponse = (CheckSelfUpdateResponse) response;
        if (checkSelfUpdateResponse != null) {
            JceCacheManager.getInstance().saveSelfUpdateResponse(checkSelfUpdateResponse);
            lastResponse = checkSelfUpdateResponse;
            if (checkSelfUpdateResponse.versionCode > currentVersionCode) {
                // Only a strictly newer server version counts as an update. update_isdiff is
                // rewritten only when the version is above the recorded newest, so a repeated
                // answer for the same version keeps its earlier diff flag.
                Settings.getInstance().putValue("update_force", Boolean.valueOf(checkSelfUpdateResponse.forceUpdate == 1));
                int newestVersionCode = Settings.getInstance().getInt("update_newest_versioncode", 0);
                if (checkSelfUpdateResponse.versionCode > newestVersionCode) {
                    Settings.getInstance().putValue("update_isdiff", Boolean.valueOf(!TextUtils.isEmpty(checkSelfUpdateResponse.diffUrl)));
                }
                Settings.getInstance().putValue("update_newest_versioncode", Integer.valueOf(checkSelfUpdateResponse.versionCode));
                SelfUpdateManager.getInstance().getExitInfo().updateVersionCode(checkSelfUpdateResponse.versionCode);
                postToCaller(new UpdateAvailableAction(this, checkSelfUpdateResponse, seq));
                if (forceCheck) {
                    forceCheck = false;
                }
            } else if (forceCheck) {
                forceCheck = false;
                postToCaller(new ForceCheckDoneAction(this, seq));
                return;
            } else {
                // With no update available, the flags are reset and the newest version is set to
                // the running one; any pending force-download notice is cleared on the main
                // thread.
                Settings.getInstance().putValue("update_force", Boolean.valueOf(false));
                Settings.getInstance().putValue("update_isdiff", Boolean.valueOf(false));
                Settings.getInstance().putValue("update_newest_versioncode", Integer.valueOf(currentVersionCode));
                if (SelfUpdateManager.getInstance().isForceDownloading()) {
                    HandlerUtils.getMainHandler().post(new ClearUpdateNoticeTask(this));
                    SelfUpdateManager.getInstance().setForceDownloading(false);
                }
            }
            // Message 1041 is sent for both the update and the no-update branches, but not for a
            // null response.
            AstApp.getInstance().getEventDispatcher().sendMessage(AstApp.getInstance().getEventDispatcher().obtainMessage(1041));
        }
        // This step also runs for a null response, so the history version moves to the running
        // build once the server has answered.
        if (useHistoryVersion) {
            Settings.getInstance().putValue("bao_history_version_code", Integer.valueOf(DeviceUtils.getVersionCode()));
            if (!Global.isInitialized()) {
                Global.init();
            }
            Settings.getInstance().putValue("key_history_qua", Global.getQua());
        }
    }

    @Override
    protected void onRequestFailed(int seq, int errorCode, JceStruct request, JceStruct response) {
        XLog.debug("VCTest", "failed");
        // A failed normal check clears update_force and any force-download state, while a failed
        // forced check only resets the flag. Either way, the caller gets CheckFailedCallbackTask
        // with the error code.
        if (!forceCheck) {
            Settings.getInstance().putValue("update_force", Boolean.valueOf(false));
            if (SelfUpdateManager.getInstance().isForceDownloading()) {
                HandlerUtils.getMainHandler().post(new ClearUpdateFailTask(this));
                SelfUpdateManager.getInstance().setForceDownloading(false);
            }
        } else {
            forceCheck = false;
        }
        postToCaller(new CheckFailedCallbackTask(this, seq, errorCode));
    }
}
