/*
 * A compact button that shows one app's download or install state and acts on it when tapped. Its
 * key is the model's download key, or the `downloadInfo` appName when no model is set. Binding a
 * model computes a state, sets the label and registers the button with `AppStateUIProxy`. Later
 * `onAppStateChange` events that match the key are posted to the main thread and go through the
 * same fallback and labelling path. A tap runs `performAction`, which reads the model's current
 * state and either calls `AppDownloadMiddleResolver` or shows a toast.
 */
package com.tencent.assistant.component;
import com.tencent.qqappmarket.hd.R;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.assistant.AppConst;
import com.tencent.assistant.activity.MainFrameActivity;
import com.tencent.assistant.download.AppDownloadMiddleResolver;
import com.tencent.assistant.download.DownloadInfo;
import com.tencent.assistant.download.SimpleDownloadInfo;
import com.tencent.assistant.manager.AppStateUIProxy;
import com.tencent.assistant.manager.DownloadProxy;
import com.tencent.assistant.model.SimpleAppModel;
import com.tencent.assistant.model.StatInfo;
import com.tencent.assistant.module.AppRelatedDataProcesser;
import com.tencent.assistant.utils.AuthUtils;
import com.tencent.assistant.utils.HandlerUtils;
import com.tencent.qqappmarket.hd.module.AppRelateedInfoProcesser;

import unnamed.AppStateButtonClickListener;
import unnamed.AppStateButtonUpdateTask;

public class AppStateButton extends RelativeLayout implements AppStateUIProxy.StateTextListener {
    private SimpleAppModel appModel;
    private DownloadInfo downloadInfo;
    private Context context;
    private LayoutInflater inflater;
    private Button progressButton;
    private TextView statusText;
    private ImageView appIcon = null;
    /**
     * Passed to `getDownloadInfoState` on the no-model path of `refreshState`; the fallback in
     * `applyStateWithFallback` passes false instead of this flag.
     */
    private boolean checkNewer = false;
    /**
     * Public level and path strings that callers assign directly. `performAction` copies them into
     * a new `DownloadInfo` only when no task exists yet for the model.
     */
    public String first_lev = null;
    public String second_lev = null;
    public String third_lev = null;
    public String fourth_lev = null;
    public String curPath = null;
    public String path1 = null;
    public String path2 = null;
    public String path3 = null;
    public String path4 = null;
    private boolean checkWise = false;

    /**
     * Inflation happens inside the constructor, so `progressButton` and `statusText` exist before
     * any setter or state callback runs.
     */
    public AppStateButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        initViews();
    }

    public AppStateButton(Context context) {
        this(context, null);
    }

    /**
     * Inflates into this `RelativeLayout` itself. The click listener is attached to the whole
     * view, not just the inner button.
     */
    private void initViews() {
        this.inflater.inflate(R.layout.app_button_click_pause, this);
        this.progressButton = (Button) findViewById(R.id.alb_progress_bar);
        this.statusText = (TextView) findViewById(R.id.manager_pause_text);
        setOnClickListener(new AppStateButtonClickListener(this));
    }

    /**
     * Requires a bound model, since `appModel.ranking` is read unconditionally. The state is
     * recomputed here through `AppRelateedInfoProcesser`, so the action follows the model's state
     * at tap time, not whatever label is showing.
     */
    public void performAction() {
        DownloadInfo info = DownloadProxy.getInstance().getTaskForModel(this.appModel);
        StatInfo statInfo = new StatInfo(this.appModel.ranking, 0, 0L, null, 0L);
        // An existing task is reused as is. A new one carries the tracking levels and paths set on
        // this button.
        if (info == null) {
            info = DownloadInfo.createFromModel(this.appModel, statInfo, this.first_lev, this.second_lev, this.third_lev, this.fourth_lev, this.path1, this.path2, this.path3, this.path4, this.curPath);
        }
        AppConst.AppState state = AppRelateedInfoProcesser.getAppState(this.appModel);
        switch (state) {
            case DOWNLOAD:
            case UPDATE:
                // The fly animation runs only when the host context is a `MainFrameActivity` and
                // `setAppIcon` supplied an icon. The install call happens either way.
                if ((this.context instanceof MainFrameActivity) && this.appIcon != null) {
                    ((MainFrameActivity) this.context).startFlyAnimation(this.appIcon);
                }
                AppDownloadMiddleResolver.install(info);
                break;
            case DOWNLOADING:
            case QUEUING:
                // Resuming is keyed by the task's appName, not by the `DownloadInfo` object.
                AppDownloadMiddleResolver.resumeTask(info.appName);
                break;
            case PAUSED:
                AppDownloadMiddleResolver.startInstall(info);
                break;
            case DOWNLOADED:
                AppDownloadMiddleResolver.handleDownloadComplete(info);
                break;
            case INSTALLED:
                AppDownloadMiddleResolver.notifyInstalled(info);
                break;
            case ILLEGAL:
            case FAIL:
                AppDownloadMiddleResolver.install(info);
                break;
            // The last three states only show a toast. Any state not listed in this switch falls
            // through and does nothing.
            case SDKUNSUPORT:
                Toast.makeText(this.context, R.string.state_sdkunsupport_toast, Toast.LENGTH_SHORT).show();
                break;
            case INSTALLING:
                Toast.makeText(this.context, R.string.state_installing_toast, Toast.LENGTH_SHORT).show();
                break;
            case UNINSTALLING:
                Toast.makeText(this.context, R.string.state_uninstalling_toast, Toast.LENGTH_SHORT).show();
                break;
        }
    }

    public void setAppIcon(ImageView appIcon) {
        this.appIcon = appIcon;
    }

    /**
     * The model must be non-null, because its download key is read for the listener registration.
     * The label is refreshed before registering, so it is correct even if no event ever arrives.
     */
    public void setSimpleAppModel(SimpleAppModel appModel) {
        this.appModel = appModel;
        refreshState();
        AppStateUIProxy.getInstance().addListener(this.appModel.getDownloadKey(), this);
    }

    /**
     * Precedence: a displayable task found by the current key wins. Otherwise the model's state is
     * used, or, with no model, the state of `downloadInfo`. For example, a hidden task with a
     * model present gives `getAppState(appModel)`.
     */
    private void refreshState() {
        AppConst.AppState appState;
        DownloadInfo newestTask = DownloadProxy.getInstance().findTask(resolveKey());
        // A task that exists but is not displayable is treated the same as no task at all.
        if (newestTask != null && newestTask.isDisplayable()) {
            appState = AppRelatedDataProcesser.getDownloadInfoState(newestTask, false, false);
        } else {
            appState = null;
        }
        if (appState == null) {
            if (this.appModel != null) {
                appState = AppRelatedDataProcesser.getAppState(this.appModel);
            } else {
                appState = AppRelatedDataProcesser.getDownloadInfoState(this.downloadInfo, this.checkNewer, this.checkWise);
            }
        }
        applyStateWithFallback(resolveKey(), appState);
    }

    /**
     * Null and `ILLEGAL` are both replaced by a fresh computation, with checkNewer forced to false
     * on the no-model path. The result can still be null, in which case `updateButtonText` leaves
     * the label untouched.
     */
    private void applyStateWithFallback(String downloadKey, AppConst.AppState state) {
        if (state == null || state == AppConst.AppState.ILLEGAL) {
            if (this.appModel != null) {
                state = AppRelatedDataProcesser.getAppState(this.appModel);
            } else {
                state = AppRelatedDataProcesser.getDownloadInfoState(this.downloadInfo, false, this.checkWise);
            }
        }
        updateButtonText(downloadKey, state);
    }

    /**
     * A null state changes nothing. Auth requirements override every state, and installed-app auth
     * is checked before download auth.
     */
    private void updateButtonText(String downloadKey, AppConst.AppState state) {
        if (state != null) {
            if (AuthUtils.isInstalledAppAuthRequired(this.appModel)) {
                this.progressButton.setText(R.string.auth_app_installed);
                return;
            } else if (AuthUtils.isDownloadAuthRequired(this.appModel)) {
                this.progressButton.setText(R.string.auth_app_download);
                return;
            } else {
                Log.d("appState", "updateBtnText " + state);
                DownloadInfo info = DownloadProxy.getInstance().findTask(downloadKey);
                // Size adjustment runs only for a task with a response that is not a wise-update
                // type. It passes `retryLimit` when `needsProgressUpdate` holds, else the task's
                // current progress.
                if (!(info == null || info.response == null || info.isWiseUpdateType())) {
                    adjustSize(needsProgressUpdate(info, state) ? info.response.retryLimit : SimpleDownloadInfo.getProgress(info), 0);
                }
                switch (state) {
                    case DOWNLOAD:
                        // `DOWNLOAD` picks among three labels. A banner flag gives the
                        // download-auth text. No model, or no special badge, gives the install
                        // text. A special badge gives the installed-auth text.
                        if (this.appModel != null && this.appModel.hasBannerFlag()) {
                            this.progressButton.setText(R.string.auth_app_download);
                            return;
                        } else if (this.appModel == null || !this.appModel.hasSpecialBadge()) {
                            this.progressButton.setText(R.string.state_install);
                            return;
                        } else {
                            this.progressButton.setText(R.string.auth_app_installed);
                            return;
                        }
                    case UPDATE:
                        this.progressButton.setText(R.string.state_update);
                        return;
                    case DOWNLOADING:
                        this.progressButton.setText(R.string.state_download);
                        return;
                    case QUEUING:
                        this.progressButton.setText(R.string.state_download_queue);
                        return;
                    case PAUSED:
                    case FAIL:
                        this.progressButton.setText(R.string.state_download_pause);
                        return;
                    case DOWNLOADED:
                        this.progressButton.setText(R.string.state_download_finish);
                        return;
                    case INSTALLED:
                        this.progressButton.setText(R.string.state_open);
                        return;
                    // `ILLEGAL` keeps whatever label is already shown.
                    case ILLEGAL:
                        return;
                    case SDKUNSUPORT:
                        this.progressButton.setText(R.string.state_sdkunsupport);
                        return;
                    case INSTALLING:
                        this.progressButton.setText(R.string.state_installing);
                        return;
                    case UNINSTALLING:
                        this.progressButton.setText(R.string.state_uninstalling);
                        return;
                    default:
                        this.progressButton.setText(R.string.app_state_button_default_text);
                        return;
                }
            }
        }
    }

    /**
     * Background counterpart of the label logic. For auth-required models it uses a plain color
     * looked up by numeric resource id and clears the padding, instead of a selector drawable.
     */
    public void updateBtnBg(AppConst.AppState state) {
        if (state != null) {
            if (AuthUtils.isInstalledAppAuthRequired(this.appModel) || AuthUtils.isDownloadAuthRequired(this.appModel)) {
                this.progressButton.setBackgroundColor(this.context.getResources().getColor(17170445));
                this.progressButton.setPadding(0, 0, 0, 0);
                return;
            }
            switch (state) {
                case DOWNLOAD:
                case UPDATE:
                    this.progressButton.setBackgroundResource(R.drawable.common_btn_green_selector);
                    return;
                case DOWNLOADING:
                case QUEUING:
                case PAUSED:
                case FAIL:
                    this.progressButton.setBackgroundResource(R.drawable.common_btn_blue_selector);
                    return;
                case DOWNLOADED:
                    this.progressButton.setBackgroundResource(R.drawable.common_btn_green_selector);
                    return;
                case INSTALLED:
                    this.progressButton.setBackgroundResource(R.drawable.common_btn_yellow_selector);
                    return;
                // These two states keep the current background. Any state not listed falls to the
                // green default.
                case ILLEGAL:
                case UNINSTALLING:
                    return;
                case INSTALLING:
                    this.progressButton.setBackgroundResource(R.drawable.common_btn_blue_selector);
                    return;
                default:
                    this.progressButton.setBackgroundResource(R.drawable.common_btn_green_selector);
                    return;
            }
        }
    }

    /**
     * Static bridges that let code outside the class reach the private key resolver and the
     * fallback-and-label path.
     */
    public static String getKey(AppStateButton btn) {
        return btn.resolveKey();
    }

    /**
     * `pkg` is used as the download key when looking up the task for progress sizing.
     */
    public static void applyStateTo(AppStateButton btn, String pkg, AppConst.AppState state) {
        btn.applyStateWithFallback(pkg, state);
    }

    /**
     * A null state throws `NullPointerException` at the switch. Every branch passes the same value
     * to `setButtonVisibility`. Only `DOWNLOADING`, `PAUSED` or `FAIL` with no `downloadInfo`
     * passes a different value to `setLayoutVisibility`.
     */
    public void updateBtnVisible(AppConst.AppState state) {
        switch (state) {
            case DOWNLOADING:
            case PAUSED:
            case FAIL:
                if (this.downloadInfo == null) {
                    setLayoutVisibility(0);
                    setButtonVisibility(0);
                    return;
                }
                setLayoutVisibility(8);
                setButtonVisibility(0);
                return;
            default:
                setLayoutVisibility(8);
                setButtonVisibility(0);
                return;
        }
    }

    private void setLayoutVisibility(int visibility) {
    }

    /**
     * Null-guarded because it can run before or without inflation having found the button.
     */
    private void setButtonVisibility(int visibility) {
        if (this.progressButton != null) {
            this.progressButton.setVisibility(visibility);
        }
    }

    @Override
    public void onAppStateChange(String pkgName, AppConst.AppState state) {
        Log.d("appState", "onAppStateChange " + state);
        if (!TextUtils.isEmpty(pkgName)) {
            String key = resolveKey();
            if (key != null && key.equals(pkgName)) {
                HandlerUtils.getMainHandler().post(new AppStateButtonUpdateTask(this, pkgName, state));
            }
        }
    }

    private void adjustSize(int progress, int textPadding) {
    }

    /**
     * Requires a non-null response; the caller checks this. True when downloading, or
     * paused/failed with some bytes downloaded, and `retryLimit` exceeds current progress.
     * Example: `DOWNLOADING`, `retryLimit` 80, progress 50 gives true. `PAUSED` with
     * `downloadedSize` 0 gives false.
     */
    private boolean needsProgressUpdate(DownloadInfo providedInfo, AppConst.AppState state) {
        return (state == AppConst.AppState.DOWNLOADING || (providedInfo.response.downloadedSize > 0 && (state == AppConst.AppState.PAUSED || state == AppConst.AppState.FAIL))) && providedInfo.response.retryLimit > SimpleDownloadInfo.getProgress(providedInfo);
    }

    @Override
    public int getTypeId() {
        return 1001;
    }

    /**
     * The model's download key wins over the `downloadInfo` appName. With neither set the key is
     * null, and `onAppStateChange` then ignores every event.
     */
    private String resolveKey() {
        if (this.appModel != null) {
            return this.appModel.getDownloadKey();
        }
        if (this.downloadInfo != null) {
            return this.downloadInfo.appName;
        }
        return null;
    }
}
