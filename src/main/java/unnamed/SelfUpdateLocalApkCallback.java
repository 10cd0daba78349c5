package unnamed;

import com.tencent.assistant.localres.callback.LoadSelfInfoCallBack;
import com.tencent.assistant.localres.model.LocalApkInfo;
import com.tencent.assistant.manager.SelfUpdateManager;
import com.tencent.assistant.module.SelfUpdateEngine;

/**
 * Keeps the market's own package info once it is read, then sends the update check that waited
 * for it.
 */
public class SelfUpdateLocalApkCallback implements LoadSelfInfoCallBack {
    final SelfUpdateManager manager;
    final boolean ignoreTime;

    public SelfUpdateLocalApkCallback(SelfUpdateManager manager, boolean ignoreTime) {
        this.manager = manager;
        this.ignoreTime = ignoreTime;
    }

    @Override
    public void onSelfInfoLoaded(LocalApkInfo info) {
        if (info == null) {
            return;
        }
        SelfUpdateManager.setLocalApkInfo(this.manager, info);
        SelfUpdateEngine.getInstance().checkUpdate(info.packageName, this.manager.isForceDownloading(), this.ignoreTime, info.versionCode);
    }
}
