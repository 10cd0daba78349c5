/*
 * Turns taps on the app's status-bar notifications into actions. onStart hands each delivered
 * intent to handleIntent, which reads the "notification_id" extra and switches on it. Most ids
 * open an in-app page through openPushTarget. Server pushes with a link (112, 115) open their
 * ActionUrl and record the click through reportPushClick and reportPushEvent. Other ids resume
 * downloads, launch an installed package, send a command report or call hooks that subclasses can
 * override (onPushCancelled, onPushOpened, onNotificationClick, openLink). The service is never
 * bound, so onBind returns null.
 */
package com.tencent.assistant.manager.notification;

import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;

import com.qq.AppService.AstApp;
import com.tencent.assistant.Global;
import com.tencent.assistant.download.AppDownloadMiddleResolver;
import com.tencent.assistant.download.DownloadInfo;
import com.tencent.assistant.link.IntentUtils;
import com.tencent.assistant.link.LinkProxyActivity;
import com.tencent.assistant.manager.DownloadProxy;
import com.tencent.assistant.protocol.jce.ActionUrl;
import com.tencent.assistant.st.STGlobal;
import com.tencent.assistant.st.STInfo;
import com.tencent.assistant.utils.STLog;
import com.tencent.qqappmarket.hd.manager.PhoneManagerNotification;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;

public class AbstractNotificationService extends Service {

    @Override
    public void onCreate() {
        super.onCreate();
        if (Global.isDevStatus()) {
            Log.w("hd.dev", "notificationservice oncreate");
        }
    }

    /**
     * handleIntent runs before super.onStart, and its boolean result is not used here.
     */
    @Override
    public void onStart(Intent intent, int startId) {
        handleIntent(intent);
        super.onStart(intent, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

    /**
     * Dispatches one notification tap. A missing "notification_id" extra yields -1, and a failure
     * while reading it yields 0; neither matches a case, so both fall to default. Returns true
     * after the switch whichever branch ran, and false only on the early exits.
     */
    private boolean handleIntent(Intent intent) {
        if (AstApp.isReady()) {
            return false;
        }

        int id = 0;

        if (intent == null)
            return false;
        try {
            id = intent.getIntExtra("notification_id", -1);
        } catch (Throwable th) {
            th.printStackTrace();
            id = 0;
        }

        switch (id) {

            case 101:
                openPushTarget(0);
                break;

            case 102:
                openPushTarget(0);
                break;

            case 103:
                // Download ids 101-103: this one retries the failed downloads.
                DownloadProxy.getInstance().resumeAll();
                break;

            case 104:
                openPushTarget(1);
                break;

            case 105:
                openPushTarget(2);
                break;

            // Clears the silent-install data first, then starts the package named by
            // "notification_data"; an empty or missing name only clears.
            case 107:
                StatusBarManager.getInstance().clearSilentInstallData();
                String packagename = intent.getStringExtra("notification_data");
                if (!TextUtils.isEmpty(packagename)) {
                    AppDownloadMiddleResolver.launchApp(packagename);
                }
                break;

            case 109:
            case 113:
                openPushTarget(0);
                break;

            case 110:
                onPushCancelled();
                break;

            case 111:
                onPushCleared();
                break;

            // 服务器推送(带链接)
            case 112:
            case 115:
                // The notification is cancelled by re-reading the same extra that chose this case,
                // so the id cancelled is the one switched on (112 or 115).
                NotificationManager nm = (NotificationManager) AstApp.getInstanceBlocking()
                        .getSystemService(Context.NOTIFICATION_SERVICE);
                int notificationId = intent.getIntExtra("notification_id", -1);
                if (-1 != notificationId) {
                    nm.cancel(notificationId);
                }
                // Closes the expanded status-bar panel before any page is started.
                collapseStatusBar();

                ActionUrl actionUrl = (ActionUrl) intent
                        .getSerializableExtra("notification_action");
                // When the push carries no URL, nothing opens and no click is reported.
                if (actionUrl != null && !TextUtils.isEmpty(actionUrl.getUrl())) {
                    String url = actionUrl.getUrl();
                    if (!url.contains("?")) {
                        url += "?selflink=1";
                    } else {
                        url += "&selflink=1";
                    }
                    Uri uri = Uri.parse(url);
                    Intent enterIntent = new Intent(Intent.ACTION_VIEW, uri);
                    enterIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // 根据push渠道推送目标页
                    int preActivityTagName = 2000;
                    // The same tag later becomes the reported page id: 201003 for a 112 tap, and
                    // for 115 the push type extra, which is 2014 when absent.
                    if (id == 112) {
                        preActivityTagName = 201003;
                        enterIntent.putExtra("preActivityTagName", preActivityTagName);
                    } else if (id == 115) {
                        preActivityTagName = intent.getIntExtra("notification_push_type", 2014);
                        enterIntent.putExtra("preActivityTagName", preActivityTagName);
                    }

                    enterIntent.putExtra("com.tencent.assistant.ACTION_URL", actionUrl);
                    enterIntent.putExtra("is_from_push_click", true);

                    // The click is reported only after startActivity returns; if starting throws,
                    // the trace is printed and nothing is reported.
                    try {
                        AstApp.getInstanceBlocking().startActivity(enterIntent);
                        long pushId = intent.getLongExtra("notification_push_id", 0);
                        byte[] recommendId = intent.getByteArrayExtra("notification_push_recommend_id");
                        String buffer = intent.getStringExtra("notification_push_extra");
                        reportPushClick(id, preActivityTagName, pushId, buffer, recommendId);
                    } catch (Throwable th) {
                        th.printStackTrace();
                    }
                }
                break;

            case 114:
                // Clears the self-update notification, then tries to install or prepare the first
                // download task for this app's own package. If that returns false, the app-details
                // page opens instead; with no task at all, nothing opens.
                StatusBarManager.getInstance().updateSelfUpdateNotification(false, false, 0);
                List<DownloadInfo> selfTasks = DownloadProxy.getInstance()
                        .getApkTasksByPackage(AstApp.getInstanceBlocking().getPackageName());
                if (selfTasks != null && selfTasks.size() > 0
                        && !AppDownloadMiddleResolver.installOrPrepare(selfTasks.get(0), false)) {
                    openPushTarget(2);
                }
                break;

            case 116:
                // The command is reported under page id 2036 before the onPushOpened hook runs.
                String value = intent.getStringExtra("notification_push_extra");
                reportPushCommand(value);
                onPushOpened();
                break;

            case 117:
                String pm_buffer = intent.getStringExtra("notification_push_extra");
                // Resets the phone-manager notification timer before passing the extra to
                // onNotificationClick, which by default opens it as a link.
                PhoneManagerNotification.resetNotificationTime();
                onNotificationClick(pm_buffer);
                break;

            case 119:
                openAppDetailsFromPush(id, intent);
                break;

            default:
                break;
        }

        return true;
    }

    /**
     * Opens the details page for the package named in "release_type_param1" through
     * LinkProxyActivity, then cancels the notification by the tapped id. The name is concatenated
     * as is, so a missing extra puts the text "null" into the pname parameter.
     */
    private void openAppDetailsFromPush(int id, Intent intent) {
        String pname = intent.getStringExtra("release_type_param1");
        Intent enterIntent = new Intent(AstApp.getInstanceBlocking(), LinkProxyActivity.class);
        String appdetailUrl = "pmast://appdetails?pname=" + pname + "&from_push=operation_push&path1=_1_20&operation_push_download=operation_download";
        enterIntent.putExtra("is_from_push_click", true);
        enterIntent.setData(Uri.parse(appdetailUrl));
        enterIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        AstApp.getInstanceBlocking().startActivity(enterIntent);
        NotificationManager nm = (NotificationManager) AstApp.getInstanceBlocking()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        try {
            nm.cancel(id);
        } catch (Throwable tr) {
            tr.printStackTrace();
        }
    }

    /**
     * Collapses the notification shade by reflection on android.app.StatusBarManager: API 16 and
     * lower expose collapse(), and later levels expose collapsePanels(). Any lookup or invoke
     * failure is printed and ignored, and the caller goes on with the shade still open.
     */
    private void collapseStatusBar() {
        int mVersion = Build.VERSION.SDK_INT;
        try {
            Object statusBarManager = getSystemService("statusbar");
            Class<?> statusbarManager = Class.forName("android.app.StatusBarManager");
            if (statusBarManager != null) {
                Method collapse;
                if (mVersion <= 16) {
                    collapse = statusbarManager.getMethod("collapse");
                } else {
                    collapse = statusbarManager.getMethod("collapsePanels");
                }
                collapse.setAccessible(true);
                collapse.invoke(statusBarManager);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hook for id 110; empty here so a subclass can react.
     */
    protected void onPushCancelled() {
    }

    /**
     * Hook called after the id 116 command report.
     */
    protected void onPushOpened() {
    }

    /**
     * The low-storage card's tap (117), on the card or its button. NotificationService opens the
     * space clean-up page.
     */
    protected void onNotificationClick(String action) {
        openLink(action);
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from a Service context
     * rather than an Activity.
     */
    protected void openLink(String url) {
        final Intent intent = new Intent();
        intent.setClass(this, LinkProxyActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setData(Uri.parse(url));
        startActivity(intent);
    }

    private void onPushCleared() {
    }

    // target: 0 下载页，1/3 更新页，2 自身应用详情页
    private void openPushTarget(int target) {
        Uri uri = null;
        int preActivityTagName = 2000;
        HashMap<String, String> params = new HashMap<String, String>();
        switch (target) {
            case 0:
                params.put("from_notification", "from_notification");
                uri = IntentUtils.buildUri("pmast", "download", params);
                break;

            case 1:
            case 3:
                if (target == 3) {
                    preActivityTagName = 201003;
                    params.put("pushToUpdate", String.valueOf(preActivityTagName));
                }
                uri = IntentUtils.buildUri("pmast", "update", params);
                break;

            case 2:
                DownloadProxy dld = DownloadProxy.getInstance();
                List<DownloadInfo> infos = dld.getApkTasksByPackage(AstApp.getInstanceBlocking().getPackageName());
                if (infos != null && infos.size() > 0) {
                    params.put("pname", AstApp.getInstanceBlocking().getPackageName());
                    params.put("apkid", String.valueOf(infos.get(0).apkId));
                    uri = IntentUtils.buildUri("pmast", "appdetails", params);
                } else {
                    StatusBarManager.getInstance().updateSelfUpdateNotification(false, false, 0);
                }
                break;

            default:
                break;
        }

        if (uri != null) {
            Intent enterIntent = new Intent(Intent.ACTION_VIEW, uri);
            enterIntent.putExtra("preActivityTagName", preActivityTagName);
            enterIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                AstApp.getInstanceBlocking().startActivity(enterIntent);
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }
    }

    /**
     * Sends the click event, then stores the push id, the extra string and an SDK type in
     * STGlobal. The SDK type is 4 for 112 and 7 for 115; for any other id it is left unchanged.
     */
    private void reportPushClick(int id, int tag, long pushId, String buffer, byte[] recommendId) {
        reportPushEvent(id, tag, pushId, buffer, recommendId);

        STGlobal.setTimeOffset(pushId);
        STGlobal.setChannelId(buffer);
        if (id == 112) {
            STGlobal.setSdkType((byte) 4);
        } else if (id == 115) {
            STGlobal.setSdkType((byte) 7);
        }
    }

    /**
     * Picks the page id from the notification id: 201003 for 112, the caller's tag for 115 (the
     * push type read in handleIntent), and 2000 otherwise. The other STInfo arguments are fixed.
     * Example: a 115 tap with push type 2014 reports page 2014.
     */
    private void reportPushEvent(int id, int tag, long pushId, String buffer, byte[] recommendId) {
        int STClickPageId = 2000;
        if (id == 112) {
            STClickPageId = 201003;
        } else if (id == 115) {
            STClickPageId = tag;
        }

        STInfo push_click_info =
                new STInfo(STClickPageId, 2000, "03_001", 200, buffer);
        push_click_info.pushId = pushId;
        push_click_info.recommendId = recommendId;
        push_click_info.fromPush = true;
        STLog.report(6, push_click_info);
    }

    /**
     * Same report shape as reportPushEvent, but under page id 2036 with push id 0 and no recommend
     * id; handleIntent uses it for id 116.
     */
    private void reportPushCommand(String buffer) {
        int STClickCommandId = 2036;
        STInfo push_click_info =
                new STInfo(STClickCommandId, 2000, "03_001", 200, buffer);
        push_click_info.pushId = 0;
        push_click_info.recommendId = null;
        push_click_info.fromPush = true;
        STLog.report(6, push_click_info);
    }
}
