package com.tencent.assistant.sdk;

import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;

import com.qq.AppService.AstApp;
import com.tencent.assistant.download.DownloadInfo;
import com.tencent.assistant.download.SimpleDownloadInfo;
import com.tencent.assistant.event.listener.UIEventListener;
import com.tencent.assistant.manager.DownloadProxy;
import com.tencent.assistant.sdk.sdkfiles.SDKUtils;

/**
 * Tells the app that started a download through the SDK (the task's host package) how the task
 * goes, by a broadcast addressed to that package. The IPC clients are served by
 * SDKIPCBroadcaster instead.
 */
public class SDKBroadcaster implements UIEventListener {

    public static final String ACTION_DOWNLOAD_STATE = "com.tencent.assistant.sdk.downloadstate.action";

    private static SDKBroadcaster instance;
    private boolean initialized = false;

    public static synchronized SDKBroadcaster getInstance() {
        if (instance == null) {
            instance = new SDKBroadcaster();
        }
        return instance;
    }

    /**
     * Listens to the download state events; a second call changes nothing.
     */
    public synchronized void init() {
        if (this.initialized) {
            return;
        }
        this.initialized = true;
        int[] events = new int[] {1003, 1005, 1006, 1007, 1008, 1009};
        for (int event : events) {
            AstApp.getInstanceBlocking().getEventController().addUIListener(event, this);
        }
    }

    @Override
    public void handleUIEvent(Message message) {
        DownloadInfo info = null;
        if (message.obj instanceof DownloadInfo) {
            info = (DownloadInfo) message.obj;
        } else if (message.obj instanceof String && !TextUtils.isEmpty((String) message.obj)) {
            info = DownloadProxy.getInstance().findTask((String) message.obj);
        }
        if (info == null || TextUtils.isEmpty(info.hostPackageName)) {
            return;
        }
        Intent intent = buildIntent(info.hostPackageName, info.packageName, info.versionCode, info);
        if (message.what == 1009) {
            // 1009: the task was deleted
            intent.putExtra("state", 9);
        }
        AstApp.getInstanceBlocking().sendBroadcast(intent);
    }

    /**
     * Answers a host app that asked to update-download an app: the broadcast carries the request's
     * ids and the state of the market's task for that package and version, if any.
     */
    public void broadcastUpdateDownload(String apkId, String packageName, int versionCode, byte actionFlag, String sngAppId, String hostPackageName, String hostVersionCode, String taskId) {
        if (TextUtils.isEmpty(hostPackageName) || TextUtils.isEmpty(packageName)) {
            return;
        }
        DownloadInfo info = DownloadProxy.getInstance().findApkTask(packageName, versionCode, 0);
        Intent intent = buildIntent(hostPackageName, packageName, versionCode, info);
        intent.putExtra("apkid", apkId);
        intent.putExtra("actionflag", actionFlag);
        intent.putExtra("sngappid", sngAppId);
        intent.putExtra("hostversioncode", hostVersionCode);
        intent.putExtra("taskid", taskId);
        AstApp.getInstanceBlocking().sendBroadcast(intent);
    }

    /**
     * State, error code and progress come from the task; without a task the state is -1.
     */
    private Intent buildIntent(String hostPackageName, String packageName, int versionCode, DownloadInfo info) {
        Intent intent = new Intent(ACTION_DOWNLOAD_STATE);
        intent.setPackage(hostPackageName);
        intent.putExtra("pname", packageName);
        intent.putExtra("versioncode", versionCode);
        intent.putExtra("state", SDKUtils.getDownloadStatus(info));
        if (info != null) {
            intent.putExtra("errorcode", info.errorCode);
            intent.putExtra("progress", SimpleDownloadInfo.getProgress(info));
        }
        return intent;
    }
}
