/*
 * Fragment hosting the app update view. It inflates the view once, registers its events on every
 * onCreateView and unregisters them in onDestroy. Each onResume posts a refresh task to run 500 ms
 * later. A one-button auto-download tip is shown at most once, when the tip has not been shown yet
 * and WiseDownloadUtil reports an update matching a download. The static triggerDialog is the way
 * to reach that private method.
 */
package com.tencent.assistant.appmgrlocal;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.qq.AppService.AstApp;
import com.tencent.assistant.AppConst;
import com.tencent.assistant.Settings;
import com.tencent.assistant.activity.fragment.base.TXBaseFragment;
import com.tencent.assistant.component.AppUpdateView;
import com.tencent.assistant.module.wisedownload.WiseDownloadUtil;
import com.tencent.assistant.utils.DialogUtils;
import com.tencent.assistant.utils.XLog;

import com.tencent.qqappmarket.hd.R;
import unnamed.AppUpdateFragmentRefreshTask;
import unnamed.AppUpdateOneBtnDialogInfo;

public class AppUpdateFragment extends TXBaseFragment
{

    /**
     * Created in the constructor, so it posts to the looper of the thread that built the fragment.
     */
    private Handler handler;
    private AppUpdateView updateView;

    public AppUpdateFragment()
    {
        handler = new Handler();
    }

    public static void triggerDialog(AppUpdateFragment appUpdateFragment)
    {
        appUpdateFragment.showWiseDownloadDialog();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle bundle)
    {
        if (updateView != null)
        {
            // A reused view registers its events again each time the fragment view is created.
            updateView.registerEvents();
            return updateView;
        }
        if (layoutInflater == null)
            return super.onCreateView(layoutInflater, container, bundle);
        try
        {
            updateView = (AppUpdateView)layoutInflater.inflate(R.layout.app_update_view, null);
        }
        catch (Throwable throwable)
        {
            // On failure updateView stays null, so null is returned and no events are registered.
            XLog.warn("stat_tag", "AppUpdateFragment e " + throwable.getMessage());
        }
        if (updateView != null)
            updateView.registerEvents();
        return updateView;
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Each resume posts its own task, which receives this fragment, 500 ms later.
        handler.postDelayed(new AppUpdateFragmentRefreshTask(this), 500L);
    }

    private void showWiseDownloadDialog()
    {
        // Both conditions must hold: the tip flag is not yet set, and a matching download exists.
        if (!Settings.getInstance().isAutoDownloadTipsShown() && WiseDownloadUtil.Base.hasUpdateMatchingDownload())
        {
            AppConst.OneBtnDialogInfo dialogInfo = new AppUpdateOneBtnDialogInfo(this);
            Context context = AstApp.getInstanceBlocking().getBaseContext();
            dialogInfo.title = context.getString(R.string.wise_download_dialog_title);
            dialogInfo.message = context.getString(R.string.wise_download_dialog_message);
            dialogInfo.buttonText = context.getString(R.string.wise_download_dialog_button);
            dialogInfo.cancelable = true;
            DialogUtils.showOneButtonDialog(dialogInfo);
            // The flag is stored once the dialog is requested, so later calls skip it for as long
            // as the setting is kept.
            Settings.getInstance().setAutoDownloadTipsShown(true);
        }
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // The view is kept after unregistering.
        if (updateView != null)
            updateView.unregisterEvents();
    }
}
