/*
 * Checks a server for a newer build of the app and drives the resulting update flow. checkUpdate
 * throttles requests with a persisted timestamp and an in-memory lastCheckTime, answering from the
 * cached updateInfo when it is fresh and otherwise starting run on a background thread. run sends
 * a Jce-encoded query prefixed by a command number, decodes the reply and passes the target to
 * handleUpdateInfo. handleUpdateInfo stores updateInfo, posts callbacks, records settings, and
 * through notifyUpdate either starts SelfUpdateService or shows a notification. For type 0 targets
 * a cache entry and a marker file are written, which hasNewerCachedUpdate, isForceUpdateFlagSet
 * and clearForceUpdate later read or remove.
 */
package com.tencent.qqappmarket.hd.module;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.util.Log;

import com.qq.AppService.AstApp;
import com.qq.st.LocalCache;
import com.qq.st.STTestProxyEntity;
import com.qq.st.StatisticManager;
import com.qq.taf.jce.JceStruct;
import com.qq.util.Command;
import com.tencent.assistant.Global;
import com.tencent.assistant.Settings;
import com.tencent.assistant.login.LoginProxy;
import com.tencent.assistant.manager.JceCacheManager;
import com.tencent.assistant.manager.notification.StatusBarUtil;
import com.tencent.assistant.net.SocketRequest;
import com.tencent.assistant.selfupdate.SelfUpdateDialog;
import com.tencent.assistant.service.SelfUpdateService;
import com.tencent.assistant.utils.DeviceUtils;
import com.tencent.assistant.utils.JceUtils;
import com.tencent.assistant.utils.TemporaryThreadManager;
import com.tencent.jni.YYBNDK;
import com.tencent.qqappmarket.hd.R;
import com.tencent.qqappmarket.hd.data.SelfUpdateInfo;
import com.tencent.qqappmarket.hd.jce.AttrInfo;
import com.tencent.qqappmarket.hd.jce.HDUTargetInfo;
import com.tencent.qqappmarket.hd.jce.QueryHDUpgradeInfoRequest;
import com.tencent.qqappmarket.hd.jce.QueryHDUpgradeInfoResponse;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import unnamed.SelfUpdateLatestCaller;
import unnamed.SelfUpdateNetErrorCaller;
import unnamed.SelfUpdateServerErrorCaller;
import unnamed.SelfUpdateSuccessCaller;
import unnamed.SelfUpdateVersionCaller;
import unnamed.SelfUpdateNoResponseCaller;
import unnamed.AppServiceStartTask;

public class TafSelfUpdateEngine extends BaseEngine implements Runnable {
    private static volatile TafSelfUpdateEngine instance = null;
    private SocketRequest request = null;
    /**
     * Last accepted update target; volatile because run writes it on a worker thread while callers
     * read it through getUpdateInfo.
     */
    private volatile SelfUpdateInfo updateInfo = null;
    /**
     * Set from checkUpdate's force argument before a fetch, and cleared by handleUpdateInfo or by
     * the cached-answer paths.
     */
    private volatile boolean forceFlag = false;
    private volatile boolean engineRunning = false;
    /**
     * Time of the last successful server reply, kept only in memory, so after a process restart a
     * check that passes the persisted throttle goes to the server.
     */
    private volatile long lastCheckTime = 0;
    private volatile boolean pendingNotify = false;
    /**
     * Cached forced-update target found by hasNewerCachedUpdate; showUpdateDialog does nothing
     * while it is null.
     */
    private volatile HDUTargetInfo targetInfo = null;

    public static SelfUpdateInfo accessUpdateInfo(TafSelfUpdateEngine engine) {
        return engine.updateInfo;
    }

    private TafSelfUpdateEngine() {
    }

    public static synchronized TafSelfUpdateEngine getInstance() {
        if (instance == null) {
            instance = new TafSelfUpdateEngine();
        }
        return instance;
    }

    public SelfUpdateInfo getUpdateInfo() {
        return this.updateInfo;
    }

    /**
     * forceCheck bypasses the persisted 15-minute throttle; force is copied into forceFlag only on
     * the path that may start a fetch.
     */
    public synchronized void checkUpdate(boolean forceCheck, boolean force) {
        long current = System.currentTimeMillis();
        // Check if recently checked
        long lastCheck = Settings.getInstance().getLong("self_update_check_time", 0);
        // 15*60*1000 = 900,000 ms; without forceCheck, a call ten minutes after the stored time
        // returns with no callback at all.
        if (!forceCheck && current - lastCheck < 15 * 60 * 1000) {
            return;
        }

        // A fetch is needed when there is no usable cached target or the last successful reply is
        // at least 15 minutes old; otherwise the cached target is reported as a success.
        if (this.updateInfo == null || this.updateInfo.isInvalid() ||
            current - this.lastCheckTime >= 15 * 60 * 1000) {

            // Reached only when the cached target is valid but stale; a forced check then reports
            // the cached version above 144 instead of fetching.
            if (forceCheck && this.updateInfo != null && !this.updateInfo.isInvalid() &&
                this.updateInfo.count > 144) {
                // Has a newer version cached
                this.postCallback(new SelfUpdateVersionCaller(this));
                this.forceFlag = false;
            } else {
                this.forceFlag = force;
                // engineRunning keeps a second worker from starting; a call during a running fetch
                // only updates forceFlag and the stored timestamp.
                if (!this.engineRunning) {
                    this.engineRunning = true;
                    TemporaryThreadManager.getInstance().execute(this);
                }

                Settings.getInstance().putValue("self_update_check_time", current);
            }
        } else {
            // Use cached info
            this.postCallback(new SelfUpdateSuccessCaller(this));
            this.forceFlag = false;
        }
    }

    @Override
    public void run() {
        this.engineRunning = true;
        if (Global.isDevStatus()) {
            Log.w("hd.dev", "selfUpdateEngine begin");
        }

        // In a dev build with no proxy yet set, an optional proxyFile.ini in the local cache
        // supplies the host and port used by SocketRequest.
        if (Global.isDevStatus() && !SocketRequest.hasProxy) {
            String proxyFile = LocalCache.readText(AstApp.getInstanceBlocking(), "proxyFile.ini");
            if (proxyFile != null) {
                STTestProxyEntity entity = new STTestProxyEntity(proxyFile);
                SocketRequest.setProxy(entity.host, Integer.valueOf(entity.port).intValue());
            }
        }

        byte[] request_data = buildRequestBody();
        this.request = new SocketRequest("http://update.example:8080", true, null, request_data, null);

        this.request.setContentType("text/json;charset=utf-8");
        this.request.setConnectTimeout(10000);
        this.request.setReadTimeout(15000);
        this.request.connect();
        this.request.send();

        byte[] result = this.request.readResponse(true);
        this.request.close();

        // The reply must hold at least four bytes; decoding starts at offset 4, skipping the
        // leading bytes.
        if (result != null && result.length >= 4) {
            QueryHDUpgradeInfoResponse resp = (QueryHDUpgradeInfoResponse) JceUtils.decodeStructAt(result, 4, QueryHDUpgradeInfoResponse.class);
            // A missing struct or any non-zero result code is reported as a server error and
            // leaves updateInfo unchanged.
            if (resp == null || resp.getResultCode() != 0) {
                this.postCallback(new SelfUpdateServerErrorCaller(this));
            } else {
                HDUTargetInfo hdu = resp.getHduResult();
                this.handleUpdateInfo(hdu, true);
                // Only a decoded, successful reply refreshes lastCheckTime, which checkUpdate
                // compares against the 15-minute window.
                this.lastCheckTime = System.currentTimeMillis();
            }
        } else {
            // A null or too-short reply gets the no-response callback.
            this.postCallback(new SelfUpdateNoResponseCaller(this));
        }

        this.engineRunning = false;
    }

    /**
     * autoNotify is true when called from run and false from showUpdateDialog, so replaying a
     * cached target does not save it again or recreate the marker file.
     */
    private void handleUpdateInfo(HDUTargetInfo hdu, boolean autoNotify) {
        int vc = 0;
        try {
            // A null target or a non-numeric updateVersion leaves vc at 0, which fails the version
            // test below.
            vc = hdu != null ? Integer.parseInt(hdu.updateVersion) : 0;
        } catch (Throwable e) {
        }

        if (this.forceFlag) {
            this.forceFlag = false;
        }

        // Accepts only targets with a download URL and a version code above 144; for example "150"
        // is accepted, while "144" falls through to the net-error callback.
        if (hdu != null && hdu.downloadUrl != null && vc > 144) {
            this.updateInfo = new SelfUpdateInfo();
            this.updateInfo.targetInfo = hdu;
            this.updateInfo.count = vc;
            this.updateInfo.text = hdu.versionName;

            this.postCallback(new SelfUpdateLatestCaller(this));

            // notifyUpdate applies its own 24-hour throttle, so this call may do nothing.
            notifyUpdate(this.updateInfo);

            // Type 0 targets from a server reply are saved to the Jce cache and marked by a file,
            // so hasNewerCachedUpdate and isForceUpdateFlagSet can find them later.
            if (autoNotify && hdu.type == 0) {
                // Forced update, save for later
                JceCacheManager.getInstance().saveSelfUpdateInfo(hdu);
                this.createForceUpdateFlag();
            }

            Settings.getInstance().putValue("update_force", hdu.type == 0);
            Settings.getInstance().putValue("update_newest_versioncode", vc);

            if (Global.isDevStatus()) {
                Log.w("hd.dev", "" + hdu.toString());
            }

            // Message 1041 is sent through the app event dispatcher after every accepted target.
            AstApp.getInstanceBlocking().getEventDispatcher()
                .sendMessage(
                    AstApp.getInstanceBlocking().getEventDispatcher().obtainMessage(1041));
        } else {
            this.postCallback(new SelfUpdateNetErrorCaller(this));
        }
    }

    /**
     * Builds the query from four attributes: channel, current version code, the getMobileQUin
     * value and network type. The command bytes for 3401 come first and the encoded struct
     * follows, so the payload length is cmd.length plus reqBytes.length.
     */
    private static byte[] buildRequestBody() {
        int netType = DeviceUtils.getNetworkType3(AstApp.getInstanceBlocking());
        QueryHDUpgradeInfoRequest req = new QueryHDUpgradeInfoRequest();
        req.attrInfos = new ArrayList();
        req.attrInfos.add(new AttrInfo("hdu_channel", Global.getChannelId(), 0));
        req.attrInfos.add(new AttrInfo("hdu_cv", String.valueOf(Global.getVersionCode()), 0));
        req.attrInfos.add(new AttrInfo("hdu_uin", String.valueOf(LoginProxy.getInstance().getMobileQUin()), 0));
        req.attrInfos.add(new AttrInfo("hdu_net", String.valueOf(netType), 0));

        byte[] reqBytes = JceUtils.encodeStruct(req);
        byte[] cmd = Command.intToBytes(3401);
        byte[] payload = new byte[reqBytes.length + cmd.length];
        System.arraycopy(cmd, 0, payload, 0, cmd.length);
        System.arraycopy(reqBytes, 0, payload, cmd.length, reqBytes.length);
        return payload;
    }

    /**
     * run handles its own reply inline, so these BaseEngine hooks do nothing.
     */
    @Override
    protected void onRequestSuccess(int seq, JceStruct request, JceStruct response) {
    }

    @Override
    protected void onRequestError(int seq, int initiator, JceStruct request, JceStruct response) {
    }

    /**
     * Static so it works with any SelfUpdateInfo; a target without a downloadUrl is ignored.
     */
    public static void notifyUpdate(SelfUpdateInfo info) {
        if (info == null || info.targetInfo == null || info.targetInfo.downloadUrl == null) {
            return;
        }

        long now = System.currentTimeMillis();
        long lastNotify = Settings.getInstance().getLong("self_update_time", 0);
        // 24*60*60*1000 = 86,400,000 ms; a second call within a day of the stored time does
        // nothing, whichever branch ran before.
        if (now - lastNotify < 24 * 60 * 60 * 1000) {
            return;
        }

        // Both branches use this intent, which gives SelfUpdateService the download path, the
        // optional md5, the version code and the source markers.
        Intent intent = new Intent();
        intent.setClass(AstApp.getInstanceBlocking(), SelfUpdateService.class);
        intent.putExtra("path", info.targetInfo.downloadUrl);
        if (info.targetInfo.md5 != null) {
            intent.putExtra("md5", info.targetInfo.md5);
        }
        intent.putExtra("vc", info.count);
        intent.putExtra("from_push", "selfupdate_push");
        intent.putExtra("path1", "_1_21");
        intent.putExtra("isauto", true);

        // A mandatory update allowed by isAutoUpdateAllowed starts the service at once; otherwise
        // the user gets a notification whose tap starts the same service.
        if (info.isMandatory() && isAutoUpdateAllowed()) {
            // Start the update service directly
            if (!AstApp.isRootChecked()) {
                // When the root check has not yet run, AppServiceStartTask is queued on a worker
                // thread before the service is started.
                TemporaryThreadManager.getInstance().execute(new AppServiceStartTask());
            }
            AstApp.getInstanceBlocking().startService(intent);
            Settings.getInstance().putValue("self_update_time", now);
        } else {
            // Show notification
            PendingIntent pending = PendingIntent.getService(AstApp.getInstanceBlocking(), 0, intent, 0);
            String title = AstApp.getInstanceBlocking().getString(R.string.self_update_notify_title);
            String note = info.targetInfo.releaseNote;
            String ticker = AstApp.getInstanceBlocking().getString(R.string.self_update_notify_ticker);
            Notification notification = StatusBarUtil.createNotificationWithTicker(
                AstApp.getInstanceBlocking(), true, ticker, note, pending, title, false);
            NotificationManager nm = (NotificationManager) AstApp.getInstanceBlocking()
                .getSystemService("notification");
            try {
                // Id 105 replaces any earlier notification posted with that id; failures in notify
                // or reporting are only printed, and the throttle time is still stored.
                nm.notify(105, notification);
                StatisticManager.reportDetailed("_1_21", null, null, null, null, null, "6", "_1_21", null, null, null, null, "2");
            } catch (Throwable e) {
                e.printStackTrace();
            }

            Settings.getInstance().putValue("self_update_time", now);
        }
    }

    /**
     * True only when getNetworkType3 returns 0 and isScreenOn2 reports the screen as on.
     */
    public static boolean isAutoUpdateAllowed() {
        return DeviceUtils.getNetworkType3(AstApp.getInstanceBlocking()) == 0
            && DeviceUtils.isScreenOn2(AstApp.getInstanceBlocking());
    }

    /**
     * Only a cached type 0 target with a version above 144 counts, and on success it becomes
     * targetInfo for showUpdateDialog; an unparsable version counts as 0 and returns false.
     */
    public boolean hasNewerCachedUpdate() {
        HDUTargetInfo cached = JceCacheManager.getInstance().getSelfUpdateInfo();
        if (cached == null || cached.type != 0) {
            return false;
        }

        int vc = 0;
        try {
            vc = Integer.parseInt(cached.updateVersion);
        } catch (Throwable e) {
        }

        if (vc > 144) {
            this.targetInfo = cached;
            return true;
        }

        return false;
    }

    /**
     * Creates an empty marker file in the app data directory; createNewFile leaves an existing
     * file untouched, and an IOException is only printed.
     */
    public void createForceUpdateFlag() {
        String dataDir = AstApp.getInstanceBlocking().getApplicationInfo().dataDir;
        File flag = new File(dataDir, "taf_force_update");
        try {
            flag.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public boolean isForceUpdateFlagSet() {
        String dataDir = AstApp.getInstanceBlocking().getApplicationInfo().dataDir;
        File flag = new File(dataDir, "taf_force_update");
        YYBNDK check = new YYBNDK();
        // A native getFilePermission result of -1 means the file is absent; any other value means
        // the flag is set.
        int result = check.getFilePermission(flag.getAbsolutePath());
        return result == -1 ? false : true;
    }

    /**
     * Removes both records written for a type 0 target; File.delete just returns false when no
     * file exists.
     */
    public void clearForceUpdate() {
        String dataDir = AstApp.getInstanceBlocking().getApplicationInfo().dataDir;
        File flag = new File(dataDir, "taf_force_update");
        flag.delete();
        JceCacheManager.getInstance().clearSelfUpdateInfo();
    }

    /**
     * Returns false unless hasNewerCachedUpdate has set targetInfo and the activity is still
     * alive; otherwise the cached target is replayed through handleUpdateInfo before the dialog is
     * shown.
     */
    public boolean showUpdateDialog(Activity activity) {
        if (this.targetInfo == null || activity == null || activity.isFinishing()) {
            return false;
        }
        this.handleUpdateInfo(this.targetInfo, false);
        SelfUpdateDialog.show(activity);
        return true;
    }
}
