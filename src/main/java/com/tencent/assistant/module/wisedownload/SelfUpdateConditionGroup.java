/*
 * Condition group for the app's own update. Unlike the other groups, it treats its switch as open
 * whenever a self-update still needs downloading, and it ignores any user setting. It decides this
 * from the first entry of the engine's download list and the matching APK task in DownloadProxy.
 */
package com.tencent.assistant.module.wisedownload;

import com.tencent.assistant.download.DownloadInfo;
import com.tencent.assistant.download.SimpleDownloadInfo.DownloadState;
import com.tencent.assistant.manager.DownloadProxy;
import com.tencent.assistant.module.update.AutoDownloadUpdateEngine;
import com.tencent.assistant.module.wisedownload.condition.WiseDownloadSelfOtherCondition;
import com.tencent.assistant.protocol.jce.AutoDownloadInfo;

import java.io.File;
import java.util.List;

public class SelfUpdateConditionGroup extends BaseConditionGroup {
    
    public SelfUpdateConditionGroup() {
        initConditions();
    }
    
    public void initConditions() {
        otherCondition = new WiseDownloadSelfOtherCondition(this);
    }
    
    /**
     * Bypasses the switch condition; the value computed by checkSwitchSetting alone decides.
     */
    @Override
    public boolean isSwitchOpen() {
        return switchEnabled;
    }

    @Override
    public boolean checkSwitchSetting() {
        // The local variable shadows the field; the result reaches the field only through the base
        // class assignment.
        boolean switchEnabled = false;
        // Null or empty list gives false. A task in SUCC state whose file exists gives false. A
        // SUCC task whose file is missing, a task in any other state, or no task at all gives
        // true.
        List list = AutoDownloadUpdateEngine.onUpdated().getDownloadList();
        if (list != null && !list.isEmpty()) {
            AutoDownloadInfo downloadInfo = (AutoDownloadInfo)list.get(0);
            DownloadInfo apkInfo = DownloadProxy.getInstance().findApkTaskByVersion(downloadInfo.packageName, downloadInfo.versionCode);
            // enabled unless the downloaded apk is already present on disk
            if (apkInfo != null && apkInfo.downloadState == DownloadState.SUCC)
                switchEnabled = !new File(apkInfo.getLocalPath()).exists();
            else
                switchEnabled = true;
        }
        
        return switchEnabled;
    }
}
