/*
 * Reports details of the files inside local APKs to the server for the apps chosen by filterApps.
 * filterApps keeps the AppUpdateInfo entries whose flags have bit 0 set and resets pendingCount.
 * onUpdated runs UploadApkDetailTask on a worker thread, and every request result, success or
 * failure, calls onUpdated again. buildReportRequest, reached through createReportRequest, parses
 * an APK's file entries into a single-item ReportApkFileInfoRequest.
 */
package com.tencent.assistant.module;

import com.qq.taf.jce.JceStruct;
import com.tencent.assistant.localres.model.LocalApkInfo;
import com.tencent.assistant.protocol.jce.ApkFileInfo;
import com.tencent.assistant.protocol.jce.AppUpdateInfo;
import com.tencent.assistant.protocol.jce.ReportApkFileInfoRequest;
import com.tencent.assistant.utils.TemporaryThreadManager;
import com.tencent.assistant.utils.apkpatch.ApkInnerFileDetail;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import unnamed.UploadApkDetailTask;

public class UploadAPKDetailEngine extends BaseModuleEngine {
    private static UploadAPKDetailEngine instance = null;
    private List filteredApps;
    private AtomicInteger pendingCount;

    public static JceStruct createReportRequest(UploadAPKDetailEngine engine, LocalApkInfo localApk, AppUpdateInfo appUpdate) {
        return engine.buildReportRequest(localApk, appUpdate);
    }

    public static AtomicInteger getPendingCount(UploadAPKDetailEngine engine) {
        return engine.pendingCount;
    }

    public static List getFilteredApps(UploadAPKDetailEngine engine) {
        return engine.filteredApps;
    }

    private UploadAPKDetailEngine() {
        super();
        this.pendingCount = new AtomicInteger(0);
    }

    public void filterApps(List list) {
        // Replaces any earlier selection; every element must be an AppUpdateInfo, or the cast
        // below throws.
        this.filteredApps = new ArrayList(list.size() / 2);
        for(Object selectedApp: list) {
            if(UploadAPKDetailEngine.isFlagSet(((AppUpdateInfo)selectedApp).flags)) {
                this.filteredApps.add(selectedApp);
            }
        }

        this.pendingCount.set(0);
    }

    public void onUpdated() {
        TemporaryThreadManager.getInstance().execute(new UploadApkDetailTask(this));
    }

    /**
     * Returns null when the APK has no entries or parsing throws anything. Otherwise it returns
     * one ApkFileInfo carrying the update's MD5, the local extra path, the package name and the
     * file entries.
     */
    private JceStruct buildReportRequest(LocalApkInfo localApk, AppUpdateInfo appUpdate) {
        JceStruct request = null;
        try {
            ApkInnerFileDetail detail = new ApkInnerFileDetail();
            detail.parseApkPath(localApk.filePath);
            if(detail.hasEntries()) {
                ArrayList fileInfos = new ArrayList(1);
                fileInfos.add(new ApkFileInfo(appUpdate.fileMd5, localApk.extraPath, localApk.packageName, detail.getFileEntries()));
                return new ReportApkFileInfoRequest(fileInfos);
            }
        }
        catch(Throwable ignored) {
            // an unreadable apk is not reported
        }

        return request;
    }

    public static boolean isFlagSet(int flag) {
        // Tests bit 0 only: flags 3 gives true, 2 gives false.
        return (flag & 1) == 1;
    }

    @Override
    protected void onRequestSucceeded(int seqNo, JceStruct request, JceStruct response) {
        // Success and failure both call onUpdated, so each result starts UploadApkDetailTask
        // again.
        this.onUpdated();
    }

    @Override
    protected void onRequestFailed(int seqNo, int errCode, JceStruct request, JceStruct response) {
        this.onUpdated();
    }

    public static synchronized UploadAPKDetailEngine getInstance() {
        if(UploadAPKDetailEngine.instance == null) {
            UploadAPKDetailEngine.instance = new UploadAPKDetailEngine();
        }

        return UploadAPKDetailEngine.instance;
    }
}
