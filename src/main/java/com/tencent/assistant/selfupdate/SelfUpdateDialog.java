/*
 * Shows a dialog that cannot be cancelled and offers the app's own update. It switches between an
 * upgrade action and a progress button, depending on the download task for the host package.
 * onCreate loads the update info and inflates the layout, which looks up the views and does a
 * first refresh; it then registers for UI events and may restart the download. Listener objects
 * built in the constructor call back through the static accessors to read or replace the model,
 * update the downloading flag or start the update service. A static field tracks the dialog shown
 * most recently.
 */
package com.tencent.assistant.selfupdate;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.qq.AppService.AstApp;
import com.tencent.assistant.AppConst;
import com.tencent.assistant.component.AppUIStyle.IProgressButtonStateChangeListener;
import com.tencent.assistant.component.AppUIStyle.ProgressButton;
import com.tencent.assistant.download.AppDownloadMiddleResolver;
import com.tencent.assistant.download.DownloadInfo;
import com.tencent.assistant.event.listener.UIEventListener;
import com.tencent.assistant.manager.DownloadProxy;
import com.tencent.assistant.model.SimpleAppModel;
import com.tencent.assistant.module.AppRelatedDataProcesser;
import com.tencent.assistant.service.SelfUpdateService;
import com.tencent.assistant.utils.TemporaryThreadManager;
import com.tencent.qqappmarket.hd.R;
import com.tencent.qqappmarket.hd.data.SelfUpdateInfo;
import com.tencent.qqappmarket.hd.module.AppRelateedInfoProcesser;
import com.tencent.qqappmarket.hd.module.TafSelfUpdateEngine;

import java.util.List;

import unnamed.SelfUpdateDownloadClickListener;
import unnamed.SelfUpdateEventListener;
import unnamed.SelfUpdateInstallClickListener;
import unnamed.SelfUpdateRunTask;
import unnamed.SelfUpdateStateListener;

public class SelfUpdateDialog extends Dialog {
    /**
     * show sets this field, and onDetachedFromWindow clears it only while it still points at the
     * detaching dialog.
     */
    private static SelfUpdateDialog instance;
    private View actionView;
    private SimpleAppModel appModel;
    /**
     * This flag is true while the task is downloading, queued or paused. refreshUi uses it to
     * choose between the progress button and the action view.
     */
    private boolean downloading = false;
    private UIEventListener eventListener;
    private ProgressButton progressButton;
    private IProgressButtonStateChangeListener stateListener;
    private TextView titleView;
    private TextView upgradeTextView;
    private SelfUpdateInfo updateInfo;

    // Accessors used by the listener classes
    public static SimpleAppModel getAppModel(SelfUpdateDialog dialog) {
        return dialog.appModel;
    }

    /**
     * Returns the stored value so that a caller can assign the model and use it in one expression.
     */
    public static SimpleAppModel setAppModel(SelfUpdateDialog dialog, SimpleAppModel appModel) {
        dialog.appModel = appModel;
        return appModel;
    }

    /**
     * Sends progress-button state changes into updateDownloadingFlag, which redraws only when the
     * flag flips.
     */
    public static void onStateChanged(SelfUpdateDialog dialog, AppConst.AppState appState) {
        dialog.updateDownloadingFlag(appState);
    }

    public static boolean isDownloading(SelfUpdateDialog dialog) {
        return dialog.downloading;
    }

    public static void startUpdateService(SelfUpdateDialog dialog) {
        dialog.startSelfUpdateService();
    }

    public SelfUpdateDialog(Context context, int i) {
        super(context, i);
        // The listeners are built before onCreate, so onContentChanged and registerEventListeners
        // always have non-null objects to attach.
        this.stateListener = new SelfUpdateStateListener(this);
        this.eventListener = new SelfUpdateEventListener(this);
    }

    public DownloadInfo getDownloadInfo() {
        // Looks up tasks by the host's own package name. When there are several, only the first
        // one is used.
        List selfTasks = DownloadProxy.getInstance().getApkTasksByPackage(AstApp.getInstanceBlocking().getPackageName());
        // A null or empty list means there is no self-update task, and callers then skip the
        // progress and restart logic.
        if (selfTasks == null || selfTasks.size() <= 0) {
            return null;
        }
        return (DownloadInfo) selfTasks.get(0);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (!AstApp.isRootChecked()) {
            // The task runs on a temporary thread, so onCreate continues without waiting for it.
            TemporaryThreadManager.getInstance().execute(new SelfUpdateRunTask(this));
        }
        // This must come before setContentView, which triggers onContentChanged and refreshUi.
        // refreshUi does nothing while updateInfo is null.
        this.updateInfo = TafSelfUpdateEngine.getInstance().getUpdateInfo();
        setContentView(R.layout.self_update_dialog);
        registerEventListeners();
        DownloadInfo downloadInfo = getDownloadInfo();
        AppConst.AppState stateFromDownloadInfo = AppRelateedInfoProcesser.getStateFromDownloadInfo(downloadInfo);
        // Since downloading starts false, this call redraws only if the task is already
        // downloading, queued or paused.
        updateDownloadingFlag(stateFromDownloadInfo);
        // startInstall (re)starts the task's download: on Wi-Fi with the screen on, an update
        // that is neither downloaded nor downloading is fetched. Without a task there is none.
        if (downloadInfo != null && TafSelfUpdateEngine.isAutoUpdateAllowed() && stateFromDownloadInfo != AppConst.AppState.DOWNLOADED && stateFromDownloadInfo != AppConst.AppState.DOWNLOADING) {
            AppDownloadMiddleResolver.startInstall(downloadInfo);
        }
    }

    @Override
    public void onContentChanged() {
        super.onContentChanged();
        // Any of these lookups may return null, and every later use checks for that.
        this.titleView = (TextView) findViewById(R.id.dialog_msg);
        this.progressButton = (ProgressButton) findViewById(R.id.progress_button);
        this.actionView = findViewById(R.id.action_view);
        this.upgradeTextView = (TextView) findViewById(R.id.upgrade_text_view);
        if (this.progressButton != null) {
            this.progressButton.setStateChangeListener(this.stateListener);
            // Auto state lets the button follow download progress. Its changes reach
            // stateListener, which is attached just above.
            this.progressButton.setAutoStateEnable();
            this.progressButton.setOnClickListener(new SelfUpdateDownloadClickListener(this));
        }
        if (this.actionView != null) {
            this.actionView.setOnClickListener(new SelfUpdateInstallClickListener(this));
        }
        refreshUi();
    }

    /**
     * Without update info nothing changes. Otherwise the title is always set, and the flag decides
     * which control is visible.
     */
    private void refreshUi() {
        if (this.updateInfo != null) {
            if (this.titleView != null) {
                this.titleView.setText(this.updateInfo.getDisplayName());
            }
            if (this.downloading) {
                if (this.actionView != null) {
                    this.actionView.setVisibility(View.GONE);
                }
                if (this.progressButton != null) {
                    this.progressButton.setVisibility(View.VISIBLE);
                }
                // The progress button is keyed and switched only when a task exists, so it can
                // stay visible showing its previous state.
                refreshProgressButton();
                return;
            }
            if (this.actionView != null) {
                this.actionView.setVisibility(View.VISIBLE);
            }
            if (this.progressButton != null) {
                this.progressButton.setVisibility(View.GONE);
            }
            if (this.upgradeTextView != null) {
                this.upgradeTextView.setText("升级");
            }
        }
    }

    public static void show(Activity activity) {
        if (activity != null) {
            if (instance != null) {
                // Dismissing the older dialog before creating a new one keeps just one self-update
                // dialog on screen from this path.
                instance.dismiss();
                instance = null;
            }
            instance = new SelfUpdateDialog(activity, R.style.app_dialog);
            instance.setOwnerActivity(activity);
            // The values -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height, so the dialog
            // spans the screen and fits its content.
            instance.getWindow().setLayout(-1, -2);
            // Neither the back key nor a touch outside closes it. Only code paths can dismiss it.
            instance.setCancelable(false);
            instance.setCanceledOnTouchOutside(false);
            instance.show();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // This check stops a replaced dialog that detaches after a new show from clearing the new
        // dialog's reference.
        if (instance == this) {
            instance = null;
        }
    }

    private void startSelfUpdateService() {
        Intent intent = new Intent();
        intent.setClass(AstApp.getInstanceBlocking(), SelfUpdateService.class);
        // updateInfo and its targetInfo must be non-null here. The md5 extra is added only when
        // present, while vc is always taken from count.
        intent.putExtra("path", this.updateInfo.targetInfo.downloadUrl);
        if (this.updateInfo.targetInfo.md5 != null) {
            intent.putExtra("md5", this.updateInfo.targetInfo.md5);
        }
        intent.putExtra("vc", this.updateInfo.count);
        getContext().startService(intent);
    }

    public static boolean isSelfPackage(String packageName) {
        // Calling equals on the host's name means a null argument gives false rather than an
        // exception.
        return AstApp.getInstanceBlocking().getPackageName().equals(packageName);
    }

    private void registerEventListeners() {
        // The same listener is registered under three event codes and has to tell them apart
        // itself.
        AstApp.getInstanceBlocking().getEventController().addUIListener(1011, this.eventListener);
        AstApp.getInstanceBlocking().getEventController().addUIListener(1012, this.eventListener);
        AstApp.getInstanceBlocking().getEventController().addUIListener(1015, this.eventListener);
    }

    private void refreshProgressButton() {
        DownloadInfo downloadInfo = getDownloadInfo();
        if (downloadInfo != null && this.progressButton != null) {
            // The model is rebuilt from the current task on every refresh, so getAppModel in the
            // listeners sees up-to-date data.
            this.appModel = AppRelatedDataProcesser.fromDownloadInfo(downloadInfo);
            AppConst.AppState stateFromDownloadInfo = AppRelateedInfoProcesser.getStateFromDownloadInfo(downloadInfo);
            this.progressButton.setKey(downloadInfo.appName);
            this.progressButton.switchUIState(stateFromDownloadInfo);
        }
    }

    private void updateDownloadingFlag(AppConst.AppState appState) {
        boolean wasDownloading = this.downloading;
        // States not named here leave the flag unchanged.
        if (appState == AppConst.AppState.FAIL) {
            this.downloading = false;
        } else if (appState == AppConst.AppState.DOWNLOAD) {
            this.downloading = false;
        } else if (appState == AppConst.AppState.UPDATE) {
            this.downloading = false;
        } else if (appState == AppConst.AppState.DOWNLOADED || appState == AppConst.AppState.ILLEGAL || appState == AppConst.AppState.INSTALLING) {
            this.downloading = false;
        } else if (appState == AppConst.AppState.DOWNLOADING || appState == AppConst.AppState.QUEUING || appState == AppConst.AppState.PAUSED || appState == AppConst.AppState.INSTALLING) {
            this.downloading = true;
        }
        // Example: going from FAIL to DOWNLOADING flips the flag from false to true, hides the
        // action view and shows the progress button. Going from PAUSED to QUEUING keeps it true
        // and does not redraw.
        if (wasDownloading != this.downloading) {
            refreshUi();
        }
    }
}
