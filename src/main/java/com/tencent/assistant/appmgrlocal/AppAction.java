/*
 * Dispatches an action on an app model according to the app's current state. It may first show a
 * one-time root dialog, then finds the existing download task for the model or builds one. It
 * reads the state from AppRelateedInfoProcesser and, depending on it, sends a detailed statistics
 * report, plays a fly animation on the icon, hands the DownloadInfo to AppDownloadMiddleResolver,
 * or shows a short toast. handleAppAction is the entry point without a stat source, and
 * handleAppActionWithStat does the work.
 */
package com.tencent.assistant.appmgrlocal;

import android.content.Context;
import android.widget.ImageView;
import android.widget.Toast;

import com.qq.AppService.AstApp;
import com.qq.st.StatisticManager;
import com.tencent.assistant.AppConst;
import com.tencent.assistant.Settings;
import com.tencent.assistant.activity.MainFrameActivity;
import com.tencent.assistant.activity.PopupActivityBase;
import com.tencent.assistant.download.AppDownloadMiddleResolver;
import com.tencent.assistant.download.DownloadInfo;
import com.tencent.assistant.manager.DownloadProxy;
import com.tencent.assistant.model.SimpleAppModel;
import com.tencent.assistant.model.StatInfo;
import com.tencent.assistant.utils.DialogUtils;
import com.tencent.assistant.utils.RootUtils;
import com.tencent.qqappmarket.hd.R;
import com.tencent.qqappmarket.hd.module.AppRelateedInfoProcesser;

import unnamed.TwoBtnDialogSettingsAction;

public class AppAction
{
    /**
     * Same as handleAppActionWithStat with a null stat source.
     */
    public static void handleAppAction(SimpleAppModel appModel, Context context, boolean openIfInstalled, ImageView iconView, 
            String statPage, String statPrePage, String statSlot, String statExtra, String path1, String path2, 
            String path3, String path4, String curPath)
    {
        handleAppActionWithStat(appModel, context, openIfInstalled, iconView, statPage, statPrePage, statSlot, statExtra, path1, path2, path3, path4, curPath, null);
    }

    public static void handleAppActionWithStat(SimpleAppModel appModel, Context context, boolean openIfInstalled, ImageView iconView, 
            String statPage, String statPrePage, String statSlot, String statExtra, String path1, String path2, 
            String path3, String path4, String curPath, String statSource)
    {
        // A null model or context does nothing at all, not even the root dialog check.
        if (appModel != null && context != null)
        {
            // Runs before any state handling on every call, but the dialog appears at most once
            // because showing it clears the first-install setting.
            showFirstTimeRootDialog();
            // An existing task for the model is reused; only when none exists is a new
            // DownloadInfo built from the model and the path and stat arguments.
            DownloadInfo downloadInfo = DownloadProxy.getInstance().getTaskForModel(appModel);
            // Only the model's ranking goes into StatInfo; the other values are zero or null.
            StatInfo statInfo = new StatInfo(appModel.ranking, 0, 0L, null, 0L);
            if (downloadInfo == null)
                downloadInfo = DownloadInfo.createFromModel(appModel, statInfo, path1, path2, path3, path4, curPath, statPage, statPrePage, statSlot, statExtra);
            if (downloadInfo.isWiseAppUpdate())
            {
            }
            // The branch is chosen from the model's state, not from the DownloadInfo.
            AppConst.AppState state = AppRelateedInfoProcesser.getAppState(appModel);
            switch (state)
            {
            case DOWNLOAD:
                // The path values reported come from downloadInfo, so for a reused task they are
                // the task's paths, not this call's arguments; each branch sends its own event
                // code ("15", "16", "17", "20").
                StatisticManager.reportDetailed(statPage, statPrePage, statSlot, null, appModel.packageName, statSource, "15", downloadInfo.path1, downloadInfo.path2, downloadInfo.path3, downloadInfo.path4, downloadInfo.curPath, "1");
                // The fly animation runs only for these two activity types with a non-null icon;
                // in any other case the download is still handed over, just without animation.
                if (context instanceof MainFrameActivity && iconView != null)
                {
                    ((MainFrameActivity)context).startFlyAnimation(iconView);
                } else
                if (context instanceof PopupActivityBase && iconView != null)
                {
                    ((PopupActivityBase)context).startFlyAnimation(iconView);
                }
                AppDownloadMiddleResolver.install(downloadInfo);
                break;

            case UPDATE:
                StatisticManager.reportDetailed(statPage, statPrePage, statSlot, null, appModel.packageName, statSource, "16", downloadInfo.path1, downloadInfo.path2, downloadInfo.path3, downloadInfo.path4, downloadInfo.curPath, "1");
                if (context instanceof MainFrameActivity && iconView != null)
                {
                    ((MainFrameActivity)context).startFlyAnimation(iconView);
                } else
                if (context instanceof PopupActivityBase && iconView != null)
                {
                    ((PopupActivityBase)context).startFlyAnimation(iconView);
                }
                AppDownloadMiddleResolver.install(downloadInfo);
                break;

            // A tap on a running or queued download pauses it, by its key rather than the DownloadInfo.
            case DOWNLOADING:
            case QUEUING:
                AppDownloadMiddleResolver.resumeTask(downloadInfo.appName);
                break;

            case PAUSED:
                AppDownloadMiddleResolver.startInstall(downloadInfo);
                break;

            case DOWNLOADED:
                StatisticManager.reportDetailed(statPage, statPrePage, statSlot, null, appModel.packageName, statSource, "17", downloadInfo.path1, downloadInfo.path2, downloadInfo.path3, downloadInfo.path4, downloadInfo.curPath, "1");
                AppDownloadMiddleResolver.handleDownloadComplete(downloadInfo);
                break;

            case INSTALLED:
                // With openIfInstalled false, an installed app gets neither a report nor any
                // action.
                if (openIfInstalled)
                {
                    StatisticManager.reportDetailed(statPage, statPrePage, statSlot, null, appModel.packageName, statSource, "20", downloadInfo.path1, downloadInfo.path2, downloadInfo.path3, downloadInfo.path4, downloadInfo.curPath, "1");
                    AppDownloadMiddleResolver.notifyInstalled(downloadInfo);
                }
                break;

            // These two states hand the task back to install without a report or animation.
            case ILLEGAL:
            case FAIL:
                AppDownloadMiddleResolver.install(downloadInfo);
                break;

            // These three states only show a short toast and leave the task untouched.
            case SDKUNSUPORT:
                Toast.makeText(context, R.string.app_sdk_unsupported, Toast.LENGTH_SHORT).show();
                break;

            case INSTALLING:
                Toast.makeText(context, R.string.app_installing_toast, Toast.LENGTH_SHORT).show();
                break;

            case UNINSTALLING:
                Toast.makeText(context, R.string.app_uninstalling_toast, Toast.LENGTH_SHORT).show();
                break;

            // Any other state does nothing.
            default:
                break;
            }
        }
    }

    /**
     * Shows the dialog only when all three hold: "is_first_time_install" is true (true when
     * unset), RootUtils.getRootFlags(false) is positive, and root permission has not been
     * requested. It then stores false, so later calls skip it. The texts come from the
     * application's resources through AstApp.getInstanceBlocking.
     */
    public static void showFirstTimeRootDialog()
    {
        boolean firstInstall = Settings.getInstance().getBoolean("is_first_time_install", true);
        boolean rootRequested = Settings.getInstance().isRequestRootPermission();
        if (firstInstall && RootUtils.getRootFlags(false) > 0 && !rootRequested)
        {
            AppConst.TwoBtnDialogInfo dialogInfo = new TwoBtnDialogSettingsAction();
            dialogInfo.title = AstApp.getInstanceBlocking().getResources().getString(R.string.root_dialog_title);
            dialogInfo.message = AstApp.getInstanceBlocking().getResources().getString(R.string.root_first_dialog_message);
            dialogInfo.leftText = AstApp.getInstanceBlocking().getResources().getString(R.string.root_dialog_cancel);
            dialogInfo.rightText = AstApp.getInstanceBlocking().getResources().getString(R.string.root_first_dialog_ok);
            DialogUtils.showClickableTwoButtonDialog(dialogInfo);
            Settings.getInstance().putValue("is_first_time_install", Boolean.valueOf(false));
        }
    }
}
