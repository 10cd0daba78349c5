/*
 * Turns download, install, upgrade, network-status and push events into Android status-bar
 * notifications and statistic reports. A lazily created singleton registers itself with the app's
 * event controller for a fixed list of event codes, and adds a local-APK callback. handleUIEvent
 * then sends each message to a show or update method. The download list and self-update progress
 * are handed to DownloadingService and SelfUpdateService as start intents that carry a "born" flag
 * plus title, content, ticker and id. Other notifications are built by
 * StatusBarUtil.createNotification and posted through notifyNotification, often after cancelling
 * id 112 or a sibling id. Silently installed apps collect in one shared SilentInstallSucDataSource
 * until clearSilentInstallData drops it.
 */
package com.tencent.assistant.manager.notification;
import com.tencent.qqappmarket.hd.R;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import com.qq.AppService.AstApp;
import com.tencent.assistant.Settings;
import com.tencent.assistant.download.DownloadInfo;
import com.tencent.assistant.download.SimpleDownloadInfo;
import com.tencent.assistant.download.SimpleDownloadInfo.DownloadState;
import com.tencent.assistant.download.SimpleDownloadInfo.UIType;
import com.tencent.assistant.event.listener.UIEventListener;
import com.tencent.assistant.link.IntentUtils;
import com.tencent.assistant.localres.ApkResourceManager;
import com.tencent.assistant.localres.callback.ApkResCallback;
import com.tencent.assistant.manager.DownloadProxy;
import com.tencent.assistant.manager.PushMessageManager;
import com.tencent.assistant.net.NetworkUtil;
import com.tencent.assistant.protocol.jce.PushInfo;
import com.tencent.assistant.service.DownloadingService;
import com.tencent.assistant.service.SelfUpdateService;
import com.tencent.assistant.st.DevProcessSTManager;
import com.tencent.assistant.st.STInfo;
import com.tencent.assistant.utils.STLog;
import com.tencent.assistant.utils.installuninstall.InstallUninstallHelper.TaskBean;

import java.util.List;

import unnamed.ApkResStatusCallback;

/**
 * Gets UI events through handleUIEvent for every code that registerListeners adds it for.
 */
public class StatusBarManager implements UIEventListener {
    
    public static int notificationIdBase = 10700;
    /**
     * Built on the first getInstance call, under the class lock that synchronized static gives
     * that method.
     */
    private static StatusBarManager instance;
    /**
     * App-wide context from AstApp, used for resources, the notification service and every service
     * or PendingIntent built here.
     */
    private Context context;
    NotificationManager notificationManager;
    /**
     * Null until the first silent-install event (1027) creates it, and set back to null by
     * clearSilentInstallData, so every reader checks for null first.
     */
    private SilentInstallSucDataSource silentInstallSucData; 
    /**
     * Built with this manager and handed to ApkResourceManager in registerListeners; it is never
     * removed there, so it lasts as long as the singleton.
     */
    private ApkResCallback.Stub apkResCallback = new ApkResStatusCallback(this);
    
    /**
     * Runs once, from getInstance; listeners are registered here, so the singleton gets events
     * from the moment it is created.
     */
    private StatusBarManager(){
        context = AstApp.getInstanceBlocking();
        notificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
        registerListeners();
    }
    
    /**
     * Static accessor that takes the manager and returns its silent-install store, which may be
     * null (before any 1027 event or after clearSilentInstallData).
     */
    public static SilentInstallSucDataSource getSilentInstallSucData(StatusBarManager manager) {
        return manager.silentInstallSucData;
    }
    
    /**
     * Synchronized so that two threads cannot each build an instance, which would register
     * listeners twice and split the silent-install data.
     */
    public synchronized static StatusBarManager getInstance() {
        if (instance == null) {
            instance = new StatusBarManager();
        }
        return instance;
    }
    
    /**
     * Tells DownloadingService to stop before clearing all of this app's notifications through the
     * NotificationManager.
     */
    public void cancelAll(){
        DownloadingService.requestStop(context);
        notificationManager.cancelAll();
    }
    
    /**
     * 显示联网通知栏
     * 
     * @param type    0:允许联网 1:禁止联网 -1:不受干扰
     */
    public void showStatusNotification(int type) {
        // Content stays null for any type other than 0, 1 or -1; createNotification then shows a
        // single space. Id 110 is used both as the notification id and as the PendingIntent
        // request code, and FLAG_CANCEL_CURRENT replaces any earlier PendingIntent with that code,
        // so the extras are always the latest.
        String title = context.getResources().getString(R.string.app_name);
        String content = null;
        if (type == 0) {
            content = context.getResources().getString(R.string.status_bar_network_allow_tip);
        } else if (type == 1) {
            content = context.getResources().getString(R.string.status_bar_network_forbid_tip);
        } else if (type == -1) {
            content = context.getResources().getString(R.string.status_bar_network_nointerfere_tip);
        }
        int statusNotificationId = 110; // 联网本地下载通知
        Intent intent = new Intent(context, NotificationService.class);
        // NotificationService receives this id when the entry is tapped; the silent-install,
        // upgrade and push notifications below follow the same pattern.
        intent.putExtra("notification_id",statusNotificationId); //透传数据: notification id
        PendingIntent pendingIntent = PendingIntent.getService(context, statusNotificationId, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        Notification statusNotification = StatusBarUtil.createNotification(context, true, title, content, content,pendingIntent, false);
        
        if (statusNotification != null) {
            notifyNotification(statusNotificationId, statusNotification);
        }
    }

    /**
     * Sends an immediate report on fixed page 2036, slot "03_001", with contentId 0. The script is
     * a pipe-separated string built by the caller, for example "0|9|0|0".
     */
    private void reportStatistics(String script) {
        STInfo st = new STInfo(2036, 2000, "03_001", 100, script);
        st.contentId = 0L;
        st.recommendId = null;
        st.immediate = true;
        STLog.report(6, st);
    }
    
    /**
     * 更新下载通知栏 
     * @param needShowTicker 是否需要动态展示ticker
     */
    public void updateDownloadNotification(boolean needShowTicker) {
        // 自更新单独处理
        
        List<DownloadInfo> downlaodTasks = DownloadProxy.getInstance().getActiveApkTasks();
        // A null list returns without changing anything. An empty list falls through to the
        // teardown branch, which starts DownloadingService with born=false.
        if (downlaodTasks == null) {
            return;
        }
        int size = (null == downlaodTasks ? 0 : downlaodTasks.size());
        if (size <= 0) { //没有下载任务，销毁通知
            Intent downloadIntent = new Intent(context, DownloadingService.class);
            downloadIntent.putExtra("born", false);
            try {
                // A SecurityException from startService is caught and ignored, so the method just
                // ends; every startService call in this class does the same.
                context.startService(downloadIntent);
            }catch(SecurityException e) {
                
            }
        } else { // 有下载任务，更新通知内容
            String title = null;
            String content = null;
            // With exactly one task, the title names that task. When appType is empty, the package
            // name takes its place, and the content is the fixed download_opt_download text.
            if (size == 1) {
                DownloadInfo curDownloadInfo = downlaodTasks.get(0);
                if (curDownloadInfo == null || curDownloadInfo.packageName == null) {
                    return;
                }
                // A single task for this app's own package goes only to the self-update
                // notification. DownloadingService is told to tear down, so 101 is cleared.
                if (curDownloadInfo.packageName.equals(AstApp.getInstanceBlocking().getPackageName())) {
                    // 说明是自更新的下载
                    if (!needShowTicker) {
                        updateSelfUpdateNotification(false, true,SimpleDownloadInfo.getProgress(curDownloadInfo));
                    } else {
                        updateSelfUpdateNotification(true, true,SimpleDownloadInfo.getProgress(curDownloadInfo));
                    }
                    Intent stopIntent = new Intent(context, DownloadingService.class);
                    stopIntent.putExtra("born", false);
                    try {
                        context.startService(stopIntent);
                    }catch(SecurityException e) {
                        
                    }
                    return;
                }
                String appType = curDownloadInfo.appType;
                if (TextUtils.isEmpty(appType)) {
                    appType = curDownloadInfo.packageName;
                }
                title = context.getResources().getString(R.string.download_progress, appType);

            } else {
                // With several tasks the title only gives the count; for example, three active
                // tasks format download_progress_more with 3.
                title = context.getResources().getString(R.string.download_progress_more, size);
            }
            // The " 、" separator goes after each non-empty appType except at the last index.
            // appTypes "A","B","C" give "A 、B 、C"; "A","","C" give "A 、C".
            StringBuilder sb = new StringBuilder();
            if (size > 1) {
                for (int i = 0; i < size; i++ ) {
                    DownloadInfo info = downlaodTasks.get(i);
                    if (info != null && !TextUtils.isEmpty(info.appType)) {
                        sb.append(info.appType);
                        if (i != size -1) {
                            sb.append(" 、");
                        }
                    }
                    
                    // In the multi-task case, a self-update task also refreshes the self-update
                    // notification. Unlike the single-task case, it stays listed in notification
                    // 101 as well.
                    if (info != null && info.packageName != null) {
                        if (info.packageName.equals(AstApp.getInstanceBlocking().getPackageName())) {
                            if (!needShowTicker) {
                                updateSelfUpdateNotification(false, true,SimpleDownloadInfo.getProgress(info));
                            } else {
                                updateSelfUpdateNotification(true, true,SimpleDownloadInfo.getProgress(info));
                            }
                        }
                    }
                }
                content = sb.toString();
            } else {
                content = context.getResources().getString(R.string.download_opt_download);
            }
            // Id 112 is cleared each time the download list is posted.
            notificationManager.cancel(112);
            
            // The ticker is always the title. needShowTicker only changes the self-update calls
            // above, not notification 101.
            Intent downloadIntent = new Intent(context, DownloadingService.class);
            downloadIntent.putExtra("born", true);
            downloadIntent.putExtra("title", (CharSequence) title);
            downloadIntent.putExtra("content", content);
            downloadIntent.putExtra("ticker", (CharSequence) title);
            downloadIntent.putExtra("notification_id",101);
            try {
                context.startService(downloadIntent);
            }catch(SecurityException e) {
                
            }
        }
        
    }
    
    
    
    /**
     * 显示应用安装成功通知
     * 
     * @param title      标题
     * @param pkName     包名
     * @param visible    是否可见
     */
    public void showInstalledNotification(String title,String pkName, boolean visible) {
       
        // An empty title or visible=false only clears id 106. handleUIEvent uses this to hide it
        // on 1027 and 1028.
        if(TextUtils.isEmpty(title) || visible == false) {
            notificationManager.cancel(106);
            return;
        }
        title = context.getResources().getString(R.string.install_success_title, title);
        
        // The PendingIntent wraps an empty Intent with request code 106. createNotification gets
        // autoCancel=false and canCleard=true, so the entry gets FLAG_NO_CLEAR and uses the title
        // as its ticker.
        Intent intent = new Intent();
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 106, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        Notification statusNotification = StatusBarUtil.createNotification(context, false,title, null, title,pendingIntent, true);
        if (statusNotification != null) {
            // When the installed package is this app itself, the self-update notification is
            // hidden by calling updateSelfUpdateNotification with show=false.
            if(!TextUtils.isEmpty(pkName) && pkName.equals(AstApp.getInstanceBlocking().getPackageName()))
            {
                updateSelfUpdateNotification(false,false, 0);
            }
           
            notificationManager.cancel(112);
            notifyNotification(106, statusNotification);
        }
        
    }
    
    /**
     * A null or empty store clears id 107. Otherwise 112 and 107 are both cancelled, and 107 is
     * rebuilt from the whole store, so each new entry redraws one combined notification.
     */
    public void updateSilentInstallNotification(boolean needShowTicker)
    {
        if(silentInstallSucData == null || silentInstallSucData.isEmpty())
        {
            notificationManager.cancel(107);
            return;
        }
        notificationManager.cancel(112);
        notificationManager.cancel(107);
        
        String value = silentInstallSucData.getAppNames();        
        String title = null;
        String content = null;
        String notificationData = null;
        int size = silentInstallSucData.size();
        // One app: the title embeds its name, the content is a fixed suffix, and its package name
        // goes to NotificationService as notification_data. Several apps: the title embeds the
        // count, the content lists the names, and notification_data stays null.
        if (size == 1) {
            notificationData = silentInstallSucData.getSinglePackageName();
            title = context.getResources().getString(R.string.status_bar_silent_install_single_notification,value);
            content = context.getResources().getString(R.string.status_bar_silent_install_notification_suffix);
        }else{
            title = context.getResources().getString(R.string.status_bar_silent_install_multi_notification,size);
            content = value;
        }
        String ticker = null;
        // Without needShowTicker, the ticker stays null, and createNotification turns it into a
        // single space.
        if(needShowTicker){
            ticker= title;
        }
        Intent intent = new Intent(context, NotificationService.class);
        intent.putExtra("notification_id",107); //透传数据: notification id
        
        intent.putExtra("notification_data",notificationData); //透传数据: data
        PendingIntent pendingIntent = PendingIntent.getService(context, 107, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        Notification statusNotification = StatusBarUtil.createNotification(context, true, title, content, ticker,pendingIntent, false);
        
        if (statusNotification != null) {
            notifyNotification(107, statusNotification);
        }
    }
    
    
    /**
     * 显示升级通知
     * 
     * @param autoUpdate    是否自动更新
     * @param count         升级更新个数
     */
    public void showUpgradeNotification(boolean autoUpdate, int count) {
        // Clears id 109 when automatic update is off or count <= 0. Posting 109 cancels 113, and
        // updateUpgradeCountNotification cancels 109, so the two upgrade notifications never show
        // together.
        if (!autoUpdate || count <= 0) {
            notificationManager.cancel(109);
            return;
        }
        //确保无其他常驻通知
        notificationManager.cancel(112);
        notificationManager.cancel(113);
        
        String title = context.getResources().getString(R.string.upgrade_succ_title, count);
        String content = context.getResources().getString(R.string.upgrade_succ_content);
        Intent intent = new Intent(context, NotificationService.class);
        intent.putExtra("notification_id",109); //透传数据: notification id
        
        PendingIntent pendingIntent = PendingIntent.getService(context, 109, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        Notification statusNotification = StatusBarUtil.createNotification(context, true, title, content,title, pendingIntent, false);
        if (statusNotification != null) {
            notifyNotification(109, statusNotification);
        }
    }
    
    /**
     * 显示升级数量通知
     * 
     * @param autoUpdate  是否自动更新
     * @param count       升级数目
     */
    public void updateUpgradeCountNotification(boolean autoUpdate, int count) {
        // autoUpdate only decides whether the title is also the ticker. Any count <= 0 clears id
        // 113; handleUIEvent passes -1 on 1002 and 1008 for this.
        if (count <= 0) {
            notificationManager.cancel(113);
            return;
        }
        //确保无其他常驻通知
        notificationManager.cancel(112);
        notificationManager.cancel(109);
        
        String title = context.getResources().getString(R.string.upgrade_succ_title, count);
        Intent intent = new Intent(context, NotificationService.class);
        intent.putExtra("notification_id",113); //透传数据: notification id
        PendingIntent pendingIntent = PendingIntent.getService(context, 113, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        String ticker = null;
        if (autoUpdate) {
            ticker = title;
        }
        Notification statusNotification = StatusBarUtil.createNotification(context, true, title, null, ticker,pendingIntent, false);
        if (statusNotification != null) {
            notifyNotification(113, statusNotification);
        }
    }
    
    /**
     * 更新进度通知栏
     * 
     * @param show            是否展示
     * @param needShowTicker  是否需要动态展示ticker
     * @param progress        下载进度
     */
    public void updateSelfUpdateNotification(boolean show,boolean needShowTicker,int progress) {
        // show=false tells SelfUpdateService to tear down. show=true reads the first download task
        // for this app's own package; the caller only supplies progress. When there is no such
        // task, or the first one is null, nothing is sent.
        if(!show)
        {
            Intent selfUpdateIntent = new Intent(context, SelfUpdateService.class);
            selfUpdateIntent.putExtra("born", false);
            try {
                context.startService(selfUpdateIntent);
            }catch(SecurityException e) {
                
            }
        }else {
            String title = null;
            String content = null;
            int id;
                List<DownloadInfo> apkTasks = DownloadProxy.getInstance().getApkTasksByPackage(AstApp.getInstanceBlocking().getPackageName());
                if(null != apkTasks && apkTasks.size() > 0)
                {
                    DownloadInfo info = apkTasks.get(0);
                    if(info == null) return;
                    boolean err = info.downloadState == DownloadState.FAIL || info.downloadState == DownloadState.PAUSED;
                    if(err)
                    {
                        // FAIL and PAUSED each have their own title, and no percentage is shown
                        // for either.
                        title = info.downloadState == DownloadState.FAIL ? context.getResources().getString(R.string.download_tips_failed_self_update) : context.getResources().getString(R.string.download_tips_paused_self_update);
                    }else {
                        // Progress 1..99 appends two spaces and the percent; for example, 45 gives
                        // the downloading text followed by "  45%". Progress 0 or 100 with SUCC
                        // shows the upgrade-ready title. Any other case shows the downloading text
                        // alone.
                        if(progress > 0 && progress < 100)
                        {
                            title = context.getResources().getString(R.string.installed_downloading_self_update) + "  " + String.valueOf(progress) + "%";
                        }else if((progress == 100 || progress == 0) && info.downloadState == DownloadState.SUCC) {
                            title = context.getResources().getString(R.string.status_bar_self_upgrade);
                        }
                        else {
                            title = context.getResources().getString(R.string.installed_downloading_self_update);
                        }
                    }
                    // The install action text appears only when the task is SUCC and progress is 0
                    // or 100; otherwise the content is the download text.
                    if((progress == 100 || progress == 0) && info.downloadState == DownloadState.SUCC )
                    {
                        content = context.getResources().getString(R.string.download_opt_install);
                    }else {
                        content = context.getResources().getString(R.string.download_opt_download);
                    }
                    // Id 114 is picked when progress is 100 or the state is SUCC, and 105
                    // otherwise. So progress 100 in a non-SUCC, non-error state gets id 114 with
                    // the plain downloading title.
                    id = ((progress != 100 ) && (info.downloadState != DownloadState.SUCC )) ? 105 : 114;
                    String ticker = null;
                    if(needShowTicker){
                        ticker = title;
                    }
                    Intent selfUpdateIntent = new Intent(context, SelfUpdateService.class);
                    selfUpdateIntent.putExtra("born", true);
                    selfUpdateIntent.putExtra("title", (CharSequence) title);
                    selfUpdateIntent.putExtra("content", (CharSequence) content);
                    selfUpdateIntent.putExtra("ticker", (CharSequence) ticker);
                    selfUpdateIntent.putExtra("notification_id", id);
                    try {
                        context.startService(selfUpdateIntent);
                    }catch(SecurityException e) {
                        
                    }
                }
        }
        
    }
    
    /**
     * 联网推荐，只上报展示统计
     * 
     * @param networkStatus   推荐类型
     */
    public void showRecommendNotification(int networkStatus)
    {
        // Cancels 118, then reports the display statistic with an action code: status 1 gives 9, 2
        // gives 10, 3 gives 12, and any other gives 0. For example, status 2 reports "0|10|0|0".
        String content = null;
        String ticker = null;
        int reportAction;
        //先关闭掉原来显示的通知
        int statusNotificationId = 118;// 联网推荐通知
        notificationManager.cancel(statusNotificationId);
        
        switch (networkStatus) {
            case 1:
                content = context.getResources().getString(R.string.hotspot_recommend_ticker_title_if_net_allow);
                ticker = context.getResources().getString(R.string.hotspot_recommend_ticker_content_if_net_allow);
                reportAction = 9;
                break;
            case 2:
                content = context.getResources().getString(R.string.hotspot_recommend_ticker_title_if_net_not_allow);
                ticker = context.getResources().getString(R.string.hotspot_recommend_ticker_content_if_net_not_allow);
                reportAction = 10;
                break;
            case 3:
                content = context.getResources().getString(R.string.hotspot_recommend_ticker_title_if_net_nointerfere);
                ticker = context.getResources().getString(R.string.hotspot_recommend_ticker_content_if_net_nointerfere);
                reportAction = 12;
                break;
            default:
                reportAction = 0;
                break;
        }
        
        reportStatistics("0|" + reportAction + "|0|0");
    }
    
    /**
     * 显示推送通知
     * @param show true:展示推送通知，false:清除状态栏中现有的推送通知
     */
    public void showPushNotification(boolean show) {
        // show=false only clears id 115. With show=true, a missing push or an empty title reports
        // action 3 and clears 115.
        if(show){
            PushInfo pushInfo = PushMessageManager.getInstance().getPushInfo();
            //推送内容不完整不进行通知展示
            if(null == pushInfo || TextUtils.isEmpty(pushInfo.getTitle())){
                reportPushStatistics(3);
                notificationManager.cancel(115);
                return;
            }
            String title = pushInfo.getTitle();
            String content = pushInfo.getContent();
            
            // 判断是否支持该intent
            boolean canGoToHandle = true;
            if (pushInfo.getAction() != null) {
                String actionUrl = pushInfo.getAction().getUrl();
                if (!TextUtils.isEmpty(actionUrl)) {
                    // When an action URL is set, it is wrapped as an ACTION_VIEW intent. If
                    // IntentUtils.handleIntent returns false, action 3 is reported, 115 is
                    // cleared, and nothing is posted.
                    Uri actionUri = Uri.parse(actionUrl);
                    Intent actionIntent = new Intent(Intent.ACTION_VIEW, actionUri);
                    if (!IntentUtils.handleIntent(context, actionIntent)) {
                        //没有能处理intent
                        reportPushStatistics(3);
                        notificationManager.cancel(115);
                        canGoToHandle = false;
                    }
                }
            }
            
            if (canGoToHandle) {
                int statusNotificationId = 115;
                Intent serviceIntent = new Intent(context, NotificationService.class);
                serviceIntent.putExtra("notification_id",statusNotificationId); //透传数据: notification id
                if (pushInfo.getAction() != null) {
                    serviceIntent.putExtra("notification_action",pushInfo.getAction()); //透传数据: PushAction
                }
                // The service gets the push id as well as an "id|extra_key_4|type|0" string. For
                // example, id 42, type 1 and no extraData give "42||1|0".
                serviceIntent.putExtra("notification_push_id", pushInfo.id); //透传数据: message id
                if (pushInfo != null) {
                    String extraKey4 ="";
                    if (pushInfo.extraData != null)
                        extraKey4 = pushInfo.extraData.get("extra_key_4");
                    serviceIntent.putExtra("notification_push_extra", pushInfo.id+ "|" + extraKey4 + "|" + pushInfo.type + "|0");
                }//透传数据: extra str
                PendingIntent pendingIntent = PendingIntent.getService(context, statusNotificationId, serviceIntent, PendingIntent.FLAG_CANCEL_CURRENT);
                Notification statusNotification = StatusBarUtil.createNotification(context, true, title, content, title,pendingIntent, false);
                // A null notification is reported as action 3. Otherwise 115 is posted and action
                // 0 is reported, in that order.
                if (statusNotification == null) {
                    reportPushStatistics(3);
                } else {
                    //展示通知前，移出已有的通知，避免通知栏信息混乱
                    notifyNotification(statusNotificationId, statusNotification);
                    reportPushStatistics(0);
                }
            }
        } else{
            notificationManager.cancel(115);
        }
    }
    
    /**
     * Reads the current push again instead of taking it as an argument. With no push the data is
     * "0||0|" plus the action, for example "0||0|3". With a push it is
     * "id|extra_key_4|type|action", sent on page 2014 with contentId set to the push id.
     */
    private void reportPushStatistics(int actionId) {
        PushInfo pushInfo = PushMessageManager.getInstance().getPushInfo();
        long messageId = 0;
        String reportData = "0||0|" + actionId;
        if (pushInfo != null) {
            messageId = pushInfo.id;
            String extraKey4Value = (pushInfo.extraData == null? null : pushInfo.extraData.get("extra_key_4"));
            reportData = pushInfo.id + "|" + extraKey4Value + "|" + pushInfo.type + "|" + actionId;
        }
        STInfo st = new STInfo(2014, 2000, "-1", 100,
                reportData);
        st.contentId = messageId;
        st.recommendId = null;
        st.immediate = true;
        STLog.report(6, st);
    }
    
    /**
     * Builds the click report from the bundle that event 1081 carries. An extra value of -1
     * becomes an empty field, so id 42, extra -1, type 1 and shield 0 give "42||1|0". The page is
     * 2000 by default, 201003 for id 112, and the push's scene id for 115.
     */
    private void reportPushClickStatistics(Bundle bundle) {
        int notiId = bundle.getInt("st_key_push_noti_id");
        PushInfo pushInfo = (PushInfo) bundle.getSerializable("st_key_push_pushinfo");
        byte[] recommendId = bundle.getByteArray("st_key_push_recommendid");
        int shieldType = bundle.getInt("st_key_push_shield_type");
        long messageId = pushInfo != null? pushInfo.getId(): 0;
        byte messageType = pushInfo != null? pushInfo.getType(): 0;
        
        String reportData = messageId + "|" + 
                (pushInfo != null? ((pushInfo.getExtraValue() == -1)? "" : ""+pushInfo.getExtraValue()): "") 
                + "|" + messageType + "|" + shieldType;
        int pageId = 2000;
        if (notiId == 112) {
            pageId = 201003;
        } else if (notiId == 115 && pushInfo != null) {
            pageId = pushInfo.getSceneId();
        }
        STInfo st = new STInfo(pageId, 2000, "-1", 100,
                reportData);
        st.contentId = messageId;
        st.recommendId = recommendId;
        st.immediate = true;
        STLog.report(6, st);
    }
    
    /**
     * Both branches pass displayInStatusBar through unchanged to NotificationSender.
     */
    public void sendPushNotification(int type,PushInfo pushInfo, byte[] recommendId, boolean displayInStatusBar){
        NotificationSender notificationSender = NotificationSender.getInstance();
        if (displayInStatusBar) {
            notificationSender.sendPushNotification(type,pushInfo, recommendId,true);
        } else {
            notificationSender.sendPushNotification(type,pushInfo, recommendId,false);
        }
    }
    
    /**
     * 更新下载和安装通知
     */
    @Override
    public void handleUIEvent(Message msg) {
        // cancelDownloadNotification runs before the switch for every message, so the registered
        // codes 1012, 1016, 1017, 1018 and 1033, which reach default, still go through that step.
        cancelDownloadNotification(msg);
        switch (msg.what) {
            case 1002:
            case 1008:
                // On 1002 and 1008, while the network is active, the download list is refreshed
                // with a ticker. Passing -1 clears the upgrade-count notification 113.
                if (NetworkUtil.isNetworkActive()) {
                    refreshDownloadNotifications(true);
                    updateUpgradeCountNotification(false, -1);
                }
                break;
            case 1003:
            case 1006: {
                // getDownloadInfoFromMessage returns only this app's own self-update task; for
                // 1006 it also marks that task fully downloaded before progress is read.
                DownloadInfo downloadInfo = getDownloadInfoFromMessage(msg);
                if(downloadInfo != null)
                {
                    updateSelfUpdateNotification(true, false,SimpleDownloadInfo.getProgress(downloadInfo));
                }
                break;
            }
            case 1005: {
                DownloadInfo info = getDownloadInfoFromMessage(msg);
                if(info != null)
                {
                    updateSelfUpdateNotification(true, false,SimpleDownloadInfo.getProgress(info));
                }
                refreshDownloadNotifications(false);
                break;
            }
            case 1007: {
                // When offline, the count of failed tasks is shown as 113 with a ticker. A
                // self-update task that reports progress <= 100 is then hidden.
                if (!NetworkUtil.isNetworkActive()) {
                    updateUpgradeCountNotification(true, DownloadProxy.getInstance().getFailedCount());
                }
                refreshDownloadNotifications(false);
                DownloadInfo downloadInfo = getDownloadInfoFromMessage(msg);
                if(downloadInfo != null)
                {
                    if(SimpleDownloadInfo.getProgress(downloadInfo) <= 100)
                        updateSelfUpdateNotification(false, false,SimpleDownloadInfo.getProgress(downloadInfo));
                }
                break;
            }
            case 1009:
                refreshDownloadNotifications(false);
                updateUpgradeCountNotification(false, DownloadProxy.getInstance().getFailedCount());
                // The self-update notification is hidden only when msg.obj is this app's own
                // DownloadInfo with a non-empty appName.
                if(msg.obj instanceof DownloadInfo){
                    DownloadInfo downloadInfo = (DownloadInfo) msg.obj;
                    if(downloadInfo != null && downloadInfo.packageName != null
                            && !TextUtils.isEmpty(downloadInfo.appName) 
                            && downloadInfo.packageName.equals(AstApp.getInstanceBlocking().getPackageName())){
                        updateSelfUpdateNotification(false, false,0);
                    }
                }
                break;
                
            case 1010:
                refreshDownloadNotifications(false);
                break;
            
            case 1026:
                // Only TaskBean type 0 is handled, in both 1026 and 1027.
                if (msg.obj instanceof TaskBean && ((TaskBean)msg.obj).type == 0) {
                    TaskBean taskBean = (TaskBean)msg.obj;
                    this.showInstalledNotification(taskBean.appName, taskBean.packageName, true);
                }
                break;
            case 1027:
                if (msg.obj instanceof TaskBean && ((TaskBean)msg.obj).type == 0) {
                    TaskBean taskBean = (TaskBean)msg.obj;
                    // A silent install hides 106, adds the app to the store (created on first
                    // use), and redraws 107 with a ticker.
                    this.showInstalledNotification("", "", false);
                    if(silentInstallSucData == null)
                    {
                        silentInstallSucData = new SilentInstallSucDataSource();
                    }
                    silentInstallSucData.put(taskBean.packageName, taskBean.appName);
                    this.updateSilentInstallNotification(true);
                }
                break;
            case 1028:
                if (msg.obj != null && msg.obj instanceof TaskBean) {
                    TaskBean taskBean = (TaskBean)msg.obj;
                    this.showInstalledNotification(taskBean.appName, taskBean.packageName, false);
                }
                break;
                
            case 1034:
                //设置应用切换前台的时间
                Settings.getInstance().putValue("app_begin_at_front_time", Long.valueOf(System.currentTimeMillis()));
                break;
            
            case 1042:
                // 1042, 1043 and 1044 map to status types 0, -1 and 1.
                showStatusNotification(0);
                break;
            case 1043:
                showStatusNotification(-1);
                break;
            case 1044:
                showStatusNotification(1);
                break;
                
            case 1080:
                showPushNotification(true); //展示推送
                break;
            
            case 1081:
                if (msg.obj != null && msg.obj instanceof Bundle) {
                    reportPushClickStatistics((Bundle)msg.obj);
                }
                break;
                
            default:
                break;
        }
    }
    
    /**
     * 取消自更新进度通知
     */
    private void cancelDownloadNotification(Message msg) {
        // Only acts when msg.obj is a non-empty String key that finds a task of this app's own
        // package whose uiType is not WISE_SELF_UPDAET. For such a task, codes 1006, 1011, 1013,
        // 1002, 1008 and 1015 clear the progress notification 105.
        String key = "";
        if (msg.obj instanceof String) {
            key = (String) msg.obj;
        }
        if (!TextUtils.isEmpty(key)) {
            DownloadInfo info = DownloadProxy.getInstance().findTask(key);
            if(info == null || TextUtils.isEmpty(info.packageName) || !info.packageName.equals(AstApp.getInstanceBlocking().getPackageName()))
            {
                return;
            }
            if (info == null || info.uiType == UIType.WISE_SELF_UPDAET) {
            
                return;
            }
            else
            {
                if(msg.what == 1006
                        || msg.what == 1011
                        || msg.what == 1013
                        || msg.what == 1002
                        || msg.what == 1008
                        || msg.what == 1015
                        )
                notificationManager.cancel(105);
            }
        }
    }
    
    /**
     * 从 Message中获取自更新的DownloadInfo信息
     * @param msg
     * @return
     */
    private DownloadInfo getDownloadInfoFromMessage(Message msg) {
        // Returns null when msg.obj is not a String, when the key is empty, when the task belongs
        // to another package, or when its uiType is WISE_SELF_UPDAET.
        String key = "";
        if (msg.obj instanceof String) {
            key = (String) msg.obj;
        }
        DownloadInfo info = null;
        if (!TextUtils.isEmpty(key)) {
            info = DownloadProxy.getInstance().findTask(key);
            if(info == null || TextUtils.isEmpty(info.packageName) || !info.packageName.equals(AstApp.getInstanceBlocking().getPackageName()))
            {// 排除其他下载时的处理
                return null;
            }
            if (info == null || info.uiType == UIType.WISE_SELF_UPDAET) {
            
                return null;
            }
            else
            {
                // Changes the shared task in place: on 1006, downloadedSize is set to totalSize
                // before the caller reads its progress.
                if(msg.what == 1006 && info.response != null)
                {
                    info.response.downloadedSize = info.response.totalSize;
                }
            }
        }
        return info;
    }
    
    /**
     * Called from the constructor, so each listed code is added once per singleton.
     */
    private void registerListeners() {
        AstApp.getInstanceBlocking().getEventController().addUIListener(1008, this);
        AstApp.getInstanceBlocking().getEventController().addUIListener(1002, this);
        AstApp.getInstanceBlocking().getEventController().addUIListener(1005, this);
        AstApp.getInstanceBlocking().getEventController().addUIListener(1007, this);
        AstApp.getInstanceBlocking().getEventController().addUIListener(1009, this);
        AstApp.getInstanceBlocking().getEventController().addUIListener(1010, this);
        AstApp.getInstanceBlocking().getEventController().addUIListener(1012, this);
        AstApp.getInstanceBlocking().getEventController().addUIListener(1016, this);
        AstApp.getInstanceBlocking().getEventController().addUIListener(1017, this);
        AstApp.getInstanceBlocking().getEventController().addUIListener(1018, this);
        AstApp.getInstanceBlocking().getEventController().addUIListener(1026, this);
        AstApp.getInstanceBlocking().getEventController().addUIListener(1027, this);
        AstApp.getInstanceBlocking().getEventController().addUIListener(1028, this);
        AstApp.getInstanceBlocking().getEventController().addUIListener(1033, this);
        AstApp.getInstanceBlocking().getEventController().addUIListener(1034, this);
        AstApp.getInstanceBlocking().getEventController().addUIListener(1042, this);
        AstApp.getInstanceBlocking().getEventController().addUIListener(1043, this);
        AstApp.getInstanceBlocking().getEventController().addUIListener(1044, this);
        AstApp.getInstanceBlocking().getEventController().addUIListener(1003, this);
        AstApp.getInstanceBlocking().getEventController().addUIListener(1006, this);
        AstApp.getInstanceBlocking().getEventController().addUIListener(1080, this);
        AstApp.getInstanceBlocking().getEventController().addUIListener(1081, this);
        
        
        ApkResourceManager.getInstance().addCallback(apkResCallback); //监听本地apk资源变化
    }
    
    /**
     * 刷新 download notification
     * @param autoFresh 是否展示ticker
     */
    private void refreshDownloadNotifications(boolean autoFresh) {
        // Calls updateDownloadNotification on the singleton; autoFresh becomes needShowTicker.
        StatusBarManager manager = StatusBarManager.getInstance();
        manager.updateDownloadNotification(autoFresh);
    }

    /**
     * 清空静默安装通知
     */
    public void clearSilentInstallData() {
        // Clears the store and drops it, so the next 1027 event starts a fresh one. Notification
        // 107 itself is not cancelled here.
        if(silentInstallSucData != null){            
            silentInstallSucData.clear();
            silentInstallSucData = null;
        }
    }
    
    /**
     * 发送通知
     * 
     * @param notificationId 通知id
     * @param notification 通知栏实例
     */
    public synchronized void notifyNotification(int notificationId, Notification notification) {
    	// Synchronized on the instance, so cancel-then-notify for one id never interleaves with
    	// another post. A null notification is ignored. Any Throwable is caught and reported with
    	// its toString text instead of being thrown to the caller.
    	if (notification != null) {
            try {
                //每次推送notification前去掉之前的同类型消息，防止同类型消息泛滥
                notificationManager.cancel(notificationId);
                notificationManager.notify(notificationId, notification);
                
            } catch (Throwable e) {
                reportNotificationError(notificationId, ""+e);
            }
    	}
    }
    
    /**
     * 通知错误上报
     * @param notificationId
     * @param exception
     */
    public void reportNotificationError(int notificationId, String exception){
    	// Ids 112 and 115 are reported with type 1000, and every other id with 1001.
    	int exepType = 1001;
        if (notificationId == 112 || 
                notificationId == 115) {
            exepType = 1000;
        }
        DevProcessSTManager.getInstance().reportProcessError(exepType, exception);
    }
    
    /**
     * 消息id加上1000的偏移
     * @param notificationId
     * @return
     */
    public static int toNotificationId(int notificationId){
        // Adds a fixed 1000; for example, 115 becomes 1115.
        return notificationId + 1000;
    }
}
