/*
 * Tracks each app install from start to end and sends one statistics record for it.
 * reportInstallStart gathers download and login data into a StatAppInstall kept in
 * pendingInstalls, and stores the download's StatInfo in statInfos, both under
 * CommonUtil.buildKey(packageName, versionCode). reportInstallEnd fills in the outcome and passes
 * the record to sendInstallReport. It is reached directly, from UI events 1027 and 1028, or from
 * checkAndReportInstalled. sendInstallReport sends length-prefixed bytes through STManager under
 * type 5 and a key/value map through UserAction. A start must come before its end; an end with no
 * pending record for the key sends nothing.
 */
package com.tencent.assistant.st;

import android.os.Message;
import android.text.TextUtils;

import com.qq.AppService.AstApp;
import com.qq.st.StatisticManager;
import com.tencent.assistant.AppConst;
import com.tencent.assistant.Global;
import com.tencent.assistant.download.DownloadInfo;
import com.tencent.assistant.download.SimpleDownloadInfo;
import com.tencent.assistant.event.listener.UIEventListener;
import com.tencent.assistant.localres.ApkResourceManager;
import com.tencent.assistant.localres.callback.ApkResCallback;
import com.tencent.assistant.localres.model.LocalApkInfo;
import com.tencent.assistant.login.LoginProxy;
import com.tencent.assistant.manager.DownloadProxy;
import com.tencent.assistant.model.StatInfo;
import com.tencent.assistant.module.update.AppUpdateEngine;
import com.tencent.assistant.module.wisedownload.WiseDownloadReportUtil;
import com.tencent.assistant.protocol.ProtocolPackage;
import com.tencent.assistant.protocol.jce.Reporter;
import com.tencent.assistant.protocol.jce.StatAppInstall;
import com.tencent.assistant.protocol.jce.StatisticAppInstall;
import com.tencent.assistant.utils.ApkUtil;
import com.tencent.assistant.utils.CommonUtil;
import com.tencent.assistant.utils.XLog;
import com.tencent.assistant.utils.installuninstall.InstallUninstallHelper;
import com.tencent.beacon.event.UserAction;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.http.util.ByteArrayBuffer;

import unnamed.ApkInstallStatCallback;

public class InstallStManager extends AbstractSTManager implements UIEventListener {
    /**
     * Set lazily by getInstance; the field is public and not final.
     */
    public static InstallStManager instance = null;
    /**
     * Open install records keyed by buildKey(packageName, versionCode); added on start, and
     * removed on end unless the install unpacked, had installType 1 and passed the check.
     */
    private ConcurrentHashMap<String, StatAppInstall> pendingInstalls = null;
    /**
     * Download StatInfo per install key, stored by reportInstallStart and removed once
     * buildReportMap reads it for the UserAction map.
     */
    private ConcurrentHashMap<String, StatInfo> statInfos = new ConcurrentHashMap<>();
    /**
     * Callback handed to ApkResourceManager in the constructor, built with this manager.
     */
    private ApkResCallback.Stub apkResCallback = new ApkInstallStatCallback(this);

    /**
     * Registers the UI listeners and the APK resource callback when the single instance is made;
     * as the constructor is private, getInstance is the only creator.
     */
    private InstallStManager() {
        this.pendingInstalls = new ConcurrentHashMap<>();
        registerEvents();
        ApkResourceManager.getInstance().addCallback(this.apkResCallback);
    }

    /**
     * The synchronized modifier and the inner block both lock the class monitor, so two threads
     * cannot create two instances.
     */
    public static synchronized InstallStManager getInstance() {
        InstallStManager installStManager;
        synchronized (InstallStManager.class) {
            if (instance == null) {
                instance = new InstallStManager();
            }
            installStManager = instance;
        }
        return installStManager;
    }

    /**
     * Opens or refreshes the pending record for a download about to install; downloadInfo.statInfo
     * is dereferenced and must not be null.
     */
    public void reportInstallStart(DownloadInfo downloadInfo, boolean silentInstall) {
        byte localApkFlag = (byte) 1;
        boolean isUpdate = true;
        LocalApkInfo apkInfoByPackage = ApkResourceManager.getInstance().getApkInfoByPackage(downloadInfo.packageName);
        InstallStManager manager = getInstance();
        String packageName = downloadInfo.packageName;
        int versionCode = downloadInfo.versionCode;
        if (downloadInfo.isUpdate != 1) {
            isUpdate = false;
        }
        // opType is taken before localApkFlag may drop to 0, so a silent install gives opType 0
        // and any other gives 1, whatever the local APK state.
        byte opType = silentInstall ? (byte) 0 : localApkFlag;
        // localApkFlag stays 1 only when ApkResourceManager already knows the package; a first
        // install of an unknown package sends 0.
        if (apkInfoByPackage == null) {
            localApkFlag = 0;
        }
        manager.recordInstallStart(packageName, versionCode, isUpdate, opType, localApkFlag, downloadInfo.timeout, downloadInfo.statInfo.slotId, downloadInfo.appId, downloadInfo.apkId, String.valueOf(downloadInfo.statInfo.searchId), downloadInfo.statInfo.extraData, downloadInfo.sourceExtra, downloadInfo.taskFlag, downloadInfo.statInfo.callerVia, downloadInfo.statInfo.recommendData, downloadInfo.statInfo.pushId, downloadInfo.statInfo.traceId, downloadInfo.uiType, downloadInfo.downloadType, downloadInfo.statInfo.sourceTime, String.valueOf(downloadInfo.statInfo.actionFlag), downloadInfo.downloadEndTime, downloadInfo.statInfo.sourceScene, downloadInfo.statInfo.sourceSlot, downloadInfo.statParam1, downloadInfo.statParam2, downloadInfo.statParam3, downloadInfo.statParam4, downloadInfo.statParam5, downloadInfo.statParam6, downloadInfo.statParam7, downloadInfo.statParam8, downloadInfo.statParam9);
        // Stored under the same key as the pending record so buildReportMap can add taskId,
        // preTaskId and the full size when the install ends.
        this.statInfos.put(CommonUtil.buildKey(downloadInfo.packageName, downloadInfo.versionCode), downloadInfo.statInfo);
    }

    /**
     * An empty packageName records nothing. A second start for the same key reuses the record,
     * keeping its first StatisticAppInstall tag and overwriting every other field set below.
     */
    private void recordInstallStart(String packageName, int versionCode, boolean isUpdate, byte opType, byte localApkFlag, int scene, String slotId, long appId, long apkId, String searchId, String extraData, String sourceExtra, int taskFlag, String callerVia, byte[] recommendData, long pushId, String traceId, SimpleDownloadInfo.UIType uiType, SimpleDownloadInfo.DownloadType downloadType, long sourceTime, String actionFlag, long completeTime, int sourceScene, String sourceSlot, String statParam1, String statParam2, String statParam3, String statParam4, String statParam5, String statParam6, String statParam7, String statParam8, String statParam9) {
        if (!TextUtils.isEmpty(packageName)) {
            XLog.debug("installLog", "*******  start scene=" + scene + " sourceScene=" + sourceScene);
            XLog.debug("installLog", "*******  start complateTime=" + completeTime);
            String buildKey = CommonUtil.buildKey(packageName, versionCode);
            StatAppInstall statAppInstall;
            if (this.pendingInstalls.containsKey(buildKey)) {
                statAppInstall = this.pendingInstalls.get(buildKey);
            } else {
                statAppInstall = new StatAppInstall();
                statAppInstall.packageName = packageName;
                statAppInstall.versionCode = versionCode;
                // The tag carries the nine statParam values that checkAndReportInstalled later
                // forwards to StatisticManager.
                statAppInstall.setTag(new StatisticAppInstall(statParam1, statParam2, statParam3, statParam4, statParam5, statParam6, statParam7, statParam8, statParam9));
                this.pendingInstalls.put(buildKey, statAppInstall);
            }
            statAppInstall.isUpdate = isUpdate;
            statAppInstall.opType = opType;
            statAppInstall.localApkFlag = localApkFlag;
            statAppInstall.scene = scene;
            statAppInstall.slotId = slotId;
            statAppInstall.appId = appId;
            statAppInstall.apkId = apkId;
            statAppInstall.extraData = extraData;
            // Order matters: a searchId that is not a number, such as "abc", throws before
            // actionFlag is parsed, so both fields keep their previous values.
            try {
                statAppInstall.searchId = Long.valueOf(searchId);
                statAppInstall.actionFlag = Integer.valueOf(actionFlag);
            } catch (Throwable e) {
            }
            statAppInstall.sourceExtra = sourceExtra;
            statAppInstall.taskFlag = taskFlag;
            statAppInstall.callerVia = callerVia;
            statAppInstall.recommendData = recommendData;
            statAppInstall.pushId = pushId;
            statAppInstall.traceId = traceId;
            statAppInstall.sourceTime = sourceTime;
            // Device and channel values come from STGlobal at the time of the start call, not at
            // the end.
            statAppInstall.guid = STGlobal.getGuid();
            statAppInstall.sourceScene = sourceScene;
            statAppInstall.completeTime = completeTime;
            statAppInstall.model = STGlobal.getModel();
            statAppInstall.timeOffset = STGlobal.getTimeOffset();
            statAppInstall.channelId = STGlobal.getChannelId();
            // userId is only set for MOBILEQ and WX identities. The enum ordinal is what gets
            // reported, so reordering AppConst.IdentityType changes the reported values.
            // identityType must not be null.
            Reporter reporter = new Reporter();
            AppConst.IdentityType identityType = LoginProxy.getInstance().getIdentityType();
            if (identityType == AppConst.IdentityType.MOBILEQ) {
                reporter.userId = String.valueOf(LoginProxy.getInstance().getMobileQUin());
            } else if (identityType == AppConst.IdentityType.WX) {
                reporter.userId = LoginProxy.getInstance().getWxOpenId();
            }
            reporter.identityType = identityType.ordinal();
            statAppInstall.reporter = reporter;
            // uiType must not be null, as its ordinal is reported.
            statAppInstall.uiType = uiType.ordinal();
            // Scene overrides run in order: a wise uiType replaces scene with
            // WiseDownloadReportUtil's code, then a PLUGIN download replaces it with 2033, so the
            // plugin rule wins when both apply.
            if (DownloadInfo.isWiseType(uiType)) {
                statAppInstall.scene = WiseDownloadReportUtil.getReportCode(uiType);
            }
            if (downloadType == SimpleDownloadInfo.DownloadType.PLUGIN) {
                statAppInstall.sourceType = 6;
                statAppInstall.scene = 2033;
            }
            statAppInstall.sourceSlot = sourceSlot;
        }
    }

    /**
     * Without a prior start for the same packageName and versionCode nothing is sent. A 1027 event
     * passes unpkgFlag 0 and so removes the record; a 1028 event passes unpkgFlag 1, installType 1
     * and true, so the record stays pending after its report.
     */
    public void reportInstallEnd(String packageName, int versionCode, byte unpkgFlag, byte installType, String failDetail, boolean passInstallCheck) {
        XLog.debug("installLog", "*******  end packageName=" + packageName + " versionCode=" + versionCode);
        if (!TextUtils.isEmpty(packageName)) {
            String buildKey = CommonUtil.buildKey(packageName, versionCode);
            if (this.pendingInstalls.containsKey(buildKey)) {
                // a successful install that passed the check stays pending, everything else is taken out
                StatAppInstall statAppInstall = (passInstallCheck && installType == 1 && unpkgFlag == 1) ? this.pendingInstalls.get(buildKey) : this.pendingInstalls.remove(buildKey);
                // Null is possible if the key was removed between containsKey and this lookup.
                if (statAppInstall != null) {
                    // End time is the server-adjusted clock from STUtils.getServerTime.
                    statAppInstall.endTime = STUtils.getServerTime();
                    statAppInstall.unpkgFlag = unpkgFlag;
                    statAppInstall.installType = installType;
                    statAppInstall.failDetail = failDetail;
                    statAppInstall.passInstallCheck = (byte) (passInstallCheck ? 1 : 0);
                    // Signature, manifest and app type are read only after a successful unpack and
                    // only if the package is known locally; manifestMd5 also needs AppUpdateEngine
                    // to hold update info for it.
                    if (unpkgFlag == 1) {
                        LocalApkInfo apkInfoByPackage = ApkResourceManager.getInstance().getApkInfoByPackage(packageName);
                        if (apkInfoByPackage != null) {
                            statAppInstall.signatureMd5 = apkInfoByPackage.signatureMd5;
                            if (AppUpdateEngine.getInstance().getUpdateInfo(packageName) != null) {
                                statAppInstall.manifestMd5 = apkInfoByPackage.manifestMd5;
                            }
                            statAppInstall.appType = apkInfoByPackage.getType();
                        }
                    }
                    XLog.debug("installLog", "*******  end scene=" + statAppInstall.scene + " sourceScene=" + statAppInstall.sourceScene);
                    XLog.debug("installLog", "*******  end complateTime=" + statAppInstall.completeTime);
                    sendInstallReport(statAppInstall);
                }
            }
        }
    }

    /**
     * Frames the struct as a 4-byte length from CommonUtil.intToBytes followed by the struct
     * bytes; a 120-byte struct gives a 124-byte buffer. The capacity is preset to that total, so
     * buffer() returns an array with no unused tail. The same record then goes to UserAction.
     */
    private void sendInstallReport(StatAppInstall statAppInstall) {
        byte[] serializeStruct = ProtocolPackage.serializeStruct(statAppInstall);
        byte[] lengthBytes = CommonUtil.intToBytes(serializeStruct.length);
        ByteArrayBuffer byteArrayBuffer = new ByteArrayBuffer(serializeStruct.length + 4);
        byteArrayBuffer.append(lengthBytes, 0, lengthBytes.length);
        byteArrayBuffer.append(serializeStruct, 0, serializeStruct.length);
        STManager.getInstance().report(getType(), byteArrayBuffer.buffer());
        reportUserAction(statAppInstall);
    }

    @Override // com.tencent.assistant.st.AbstractSTManager
    public byte getType() {
        return 5;
    }

    /**
     * Nothing is buffered here: each record is sent from sendInstallReport when its install ends.
     */
    @Override // com.tencent.assistant.st.AbstractSTManager
    public void flush() {
    }

    /**
     * Events 1027 and 1028 then arrive in handleUIEvent.
     */
    private void registerEvents() {
        AstApp.getInstanceBlocking().getEventController().addUIListener(1027, this);
        AstApp.getInstanceBlocking().getEventController().addUIListener(1028, this);
    }

    /**
     * Only messages whose obj is an InstallUninstallHelper.TaskBean are reported; other objects
     * and event codes are ignored. Both codes report installType 1 with the check passed; 1027
     * uses unpkgFlag 0 and 1028 unpkgFlag 1.
     */
    @Override // com.tencent.assistant.event.listener.UIEventListener
    public void handleUIEvent(Message message) {
        InstallUninstallHelper.TaskBean taskBean;
        DownloadInfo downloadInfo;
        switch (message.what) {
            case 1027:
                if (message.obj != null && (message.obj instanceof InstallUninstallHelper.TaskBean)) {
                    taskBean = (InstallUninstallHelper.TaskBean) message.obj;
                    reportInstallEnd(taskBean.packageName, taskBean.versionCode, (byte) 0, (byte) 1, taskBean.failDetail, true);
                    return;
                }
                return;
            case 1028:
                if (message.obj != null && (message.obj instanceof InstallUninstallHelper.TaskBean)) {
                    taskBean = (InstallUninstallHelper.TaskBean) message.obj;
                    reportInstallEnd(taskBean.packageName, taskBean.versionCode, (byte) 1, (byte) 1, taskBean.failDetail, true);
                    String downloadTicket = taskBean.downloadTicket;
                    // For 1028, an extra StatisticManager report with code "0" goes out only when
                    // DownloadProxy still finds the bean's download task; that task's nine
                    // statParam values are copied.
                    if (!TextUtils.isEmpty(downloadTicket) && (downloadInfo = DownloadProxy.getInstance().findTask(downloadTicket)) != null) {
                        StatisticManager.reportWithAlias(taskBean.packageName, taskBean.appName, "0", (String) null, taskBean.failDetail, downloadInfo.statParam1, downloadInfo.statParam2, downloadInfo.statParam3, downloadInfo.statParam4, downloadInfo.statParam5, downloadInfo.statParam6, downloadInfo.statParam7, downloadInfo.statParam8, downloadInfo.statParam9);
                        return;
                    }
                    return;
                }
                return;
            default:
                return;
        }
    }

    /**
     * Returns true when the installed version equals versionCode or is at least versionCode.
     * Otherwise, with a pending record for the key, it closes the record as unpacked with
     * installType 0, which removes it. It then sends a StatisticManager report with code "2" and
     * returns false. With no pending record it also returns false.
     */
    public Boolean checkAndReportInstalled(String packageName, int versionCode) {
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }
        boolean isVersionCodeMatch = ApkUtil.isVersionCodeMatch(packageName, versionCode);
        if (isVersionCodeMatch) {
            return true;
        }
        boolean isInstalledVersionAtLeast = ApkUtil.isInstalledVersionAtLeast(packageName, versionCode);
        if (isInstalledVersionAtLeast) {
            return true;
        }
        String buildKey = CommonUtil.buildKey(packageName, versionCode);
        // isVersionCodeMatch is false here, so this branch returns false.
        if (this.pendingInstalls == null || this.pendingInstalls.isEmpty() || this.pendingInstalls.get(buildKey) == null) {
            return isVersionCodeMatch;
        }
        StatAppInstall statAppInstall = this.pendingInstalls.get(buildKey);
        // This also sets failDetail on the same record object to the empty string passed here,
        // before the check below reads it.
        reportInstallEnd(statAppInstall.packageName, statAppInstall.versionCode, (byte) 1, (byte) 0, "", true);
        // The tag set at the first start; its statParam values are sent, or nulls when no tag
        // exists.
        StatisticAppInstall statisticAppInstall = (StatisticAppInstall) statAppInstall.getTag();
        if (statAppInstall.failDetail == null || statAppInstall.failDetail.equals("")) {
            if (statisticAppInstall != null) {
                StatisticManager.reportWithAlias(statAppInstall.packageName, null, "2", null, null, statisticAppInstall.statParam1, statisticAppInstall.statParam2, statisticAppInstall.statParam3, statisticAppInstall.statParam4, statisticAppInstall.statParam5, statisticAppInstall.statParam6, statisticAppInstall.statParam7, statisticAppInstall.statParam8, statisticAppInstall.statParam9);
            } else {
                StatisticManager.reportWithAlias(statAppInstall.packageName, null, "2", null, null, null, null, null, null, null, null, null, null, null);
            }
        } else if (statisticAppInstall != null) {
            StatisticManager.reportWithAlias(statAppInstall.packageName, null, "2", null, null, statisticAppInstall.statParam1, statisticAppInstall.statParam2, statisticAppInstall.statParam3, statisticAppInstall.statParam4, statisticAppInstall.statParam5, statisticAppInstall.statParam6, statisticAppInstall.statParam7, statisticAppInstall.statParam8, statisticAppInstall.statParam9);
        } else {
            StatisticManager.reportWithAlias(statAppInstall.packageName, null, "2", null, null, null, null, null, null, null, null, null, null, null);
        }
        return false;
    }

    /**
     * Sends the record's map as a UserAction event named after the StatAppInstall class.
     */
    private void reportUserAction(StatAppInstall statAppInstall) {
        UserAction.onUserAction(StatAppInstall.class.getSimpleName(), true, 0, 0, buildReportMap(statAppInstall), true);
    }

    /**
     * Returns null for a null record. taskId and preTaskId join apkId and the StatInfo value with
     * an underscore, e.g. apkId 42 and taskId 7 give "42_7". full_pkg_size is 0 when no StatInfo
     * was kept.
     */
    private Map<String, String> buildReportMap(StatAppInstall statAppInstall) {
        long fullPackageSize;
        if (statAppInstall == null) {
            return null;
        }
        HashMap<String, String> hashMap = new HashMap<>();
        String buildKey = CommonUtil.buildKey(statAppInstall.packageName, statAppInstall.versionCode);
        if (TextUtils.isEmpty(buildKey)) {
            fullPackageSize = 0;
        } else {
            StatInfo statInfo = this.statInfos.get(buildKey);
            if (statInfo != null) {
                String taskId = statAppInstall.apkId + "_" + statInfo.taskId;
                String preTaskId = statAppInstall.apkId + "_" + statInfo.preTaskId;
                hashMap.put("taskId", taskId);
                hashMap.put("preTaskId", preTaskId);
                fullPackageSize = statInfo.fullPackageSize;
            } else {
                fullPackageSize = 0;
            }
            // The entry is consumed, so a later report for the same key has no task ids and size
            // 0. One example is checkAndReportInstalled after a 1028 event.
            this.statInfos.remove(buildKey);
        }
        hashMap.put("appId", String.valueOf(statAppInstall.appId));
        hashMap.put("apkId", String.valueOf(statAppInstall.apkId));
        hashMap.put("header_qua", Global.getQua());
        hashMap.put("phoneGuid", Global.getValidPid());
        hashMap.put("packageName", statAppInstall.packageName);
        hashMap.put("installType", String.valueOf((int) statAppInstall.installType));
        hashMap.put("opType", String.valueOf((int) statAppInstall.opType));
        hashMap.put("unpkg_flag", String.valueOf((int) statAppInstall.unpkgFlag));
        hashMap.put("full_pkg_size", String.valueOf(fullPackageSize));
        hashMap.put("type", String.valueOf((int) statAppInstall.localApkFlag));
        hashMap.put("signatureMd5", statAppInstall.signatureMd5);
        hashMap.put("manifestMd5", statAppInstall.manifestMd5);
        hashMap.put("appType", String.valueOf((int) statAppInstall.appType));
        hashMap.put("fail_detail", statAppInstall.failDetail);
        hashMap.put("isPassInstallCheck", String.valueOf((int) statAppInstall.passInstallCheck));
        return hashMap;
    }
}
