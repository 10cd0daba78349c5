/*
 * Builds and sends the app update request after a 5000 ms pause. It checks whether the last
 * successful refresh time falls today, then gathers the local update apps for that case, the
 * ignore list and the auto-download list. It picks a request flag and attaches location data when
 * the engine has some, then passes the finished request to the engine's handleStruct.
 */
package unnamed;

import android.os.SystemClock;
import android.util.Log;

import com.tencent.assistant.Global;
import com.tencent.assistant.Settings;
import com.tencent.assistant.appbakcup.BackupHelper;
import com.tencent.assistant.module.AppRelatedDataProcesser;
import com.tencent.assistant.module.update.AppUpdateEngine;
import com.tencent.assistant.protocol.jce.GetAppUpdateRequest;
import com.tencent.assistant.st.AppUsageSTManager;
import com.tencent.assistant.st.STManager;
import com.tencent.assistant.utils.DeviceUtils;
import com.tencent.assistant.utils.TimeUtil;

import java.util.ArrayList;

public class AppUpdateRequestTask implements Runnable {
    final AppUpdateEngine engine;

    public AppUpdateRequestTask(AppUpdateEngine appUpdateEngine) {
        this.engine = appUpdateEngine;
    }

    @Override
    public void run() {
        if (Global.isDevStatus()) {
            Log.w("hd.dev", "appupdateEngine lanuchProtocolRequest");
        }
        STManager.getInstance().registerManager(AppUsageSTManager.getInstance());
        // Blocks the running thread for 5000 ms, so this task belongs on a worker thread.
        SystemClock.sleep(5000);
        GetAppUpdateRequest request = new GetAppUpdateRequest();
        // The same isToday value decides both which local apps are gathered and the request flag.
        boolean isToday = TimeUtil.isToday(Settings.getInstance().getLong("app_update_refresh_suc_time", 0));
        ArrayList localUpdateApps = AppUpdateEngine.getLocalUpdateApps(isToday);
        ArrayList ignoreListForRequest = AppUpdateEngine.getIgnoreListForRequest(this.engine);
        ArrayList autoDownloadList = AppRelatedDataProcesser.getAutoDownloadList();
        // The flag is 1 when the last refresh succeeded today, otherwise 2 when backup is enabled,
        // otherwise 0. Today wins even if backup is enabled.
        byte flag = (byte) 0;
        if (isToday) {
            flag = (byte) 1;
        } else if (BackupHelper.isBackupEnabled()) {
            flag = (byte) 2;
        }
        request.setFlag(flag);
        request.setAppInfoForUpdateList(localUpdateApps);
        // When location data exists, it is attached and the engine's location lookup is stopped at
        // once.
        if (AppUpdateEngine.getLbsData(this.engine) != null) {
            request.setLbsData(AppUpdateEngine.getLbsData(this.engine));
            AppUpdateEngine.stopLbsNow(this.engine);
        }
        request.setAppInfoForIgnoreList(ignoreListForRequest);
        request.setAutoDownloadInfoList(autoDownloadList);
        // Only the backup case, flag 2, carries the device name.
        if (flag == (byte) 2) {
            request.setDeviceName(DeviceUtils.getDeviceName());
        }
        // handleStruct makes the request's id the engine's pending request id.
        AppUpdateEngine.handleStruct(this.engine, request);
        if (Global.isDevStatus()) {
            Log.w("hd.dev", "appupdateEngine lanuchProtocolRequest  over " + AppUpdateEngine.getPendingRequestId(this.engine));
        }
    }
}
