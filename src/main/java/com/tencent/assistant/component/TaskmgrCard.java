/*
 * Shows one download task as a card: an icon, a name, a status area and a ProgressButton. The
 * status area switches between a status string, a downloaded/total size pair and a speed line.
 * Views are looked up once in onFinishInflate. After that, fillValue stores the SimpleAppModel,
 * and updateState reads its state from AppRelateedInfoProcesser, plus the DownloadInfo from
 * DownloadProxy for downloading or paused tasks, to set texts and visibility. Separator and button
 * visibility come from flags set by setSection and are applied only in onSelected, which fillValue
 * calls last. Static accessors expose the model, the path fields and the state listener to outside
 * code, and the two listener objects are created with a reference to this card.
 */
package com.tencent.assistant.component;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qq.AppService.AstApp;
import com.tencent.assistant.AppConst;
import com.tencent.assistant.activity.PopMainFrameworkActivity;
import com.tencent.assistant.component.AppUIStyle.IProgressButtonStateChangeListener;
import com.tencent.assistant.component.AppUIStyle.ProgressButton;
import com.tencent.assistant.component.invalidater.IViewInvalidater;
import com.tencent.assistant.component.txscrollview.TXImageView;
import com.tencent.assistant.download.DownloadInfo;
import com.tencent.assistant.manager.DownloadProxy;
import com.tencent.assistant.model.SimpleAppModel;
import com.tencent.assistant.model.StatisticTransmitInfo;
import com.tencent.assistant.utils.MemoryUtils;
import com.tencent.qqappmarket.hd.R;
import com.tencent.qqappmarket.hd.module.AppRelateedInfoProcesser;

import unnamed.TaskmgrCardStateListener;
import unnamed.TaskmgrCardActionClickListener;

public class TaskmgrCard extends RelativeLayout {

    /**
     * Handed to the icon and the progress button. It is kept here so bindViews can apply a value
     * that was set before inflation finished.
     */
    private IViewInvalidater invalidater;
    private TXImageView iconView;
    private TextView nameText;
    private TextView statusText;
    private TextView sizeText;
    private TextView downloadedText;
    private TextView totalText;
    private ProgressButton progressButton;
    private View separator;
    private View sizeLayout;

    /**
     * Display flags set by setSection. They change nothing on screen until onSelected runs.
     */
    private boolean showSeparator;
    private boolean hideProgressButton;
    /**
     * Null until the first fillValue with a non-null model. getKey, updateState and
     * updateProgressButton all treat null as nothing to show.
     */
    private SimpleAppModel appModel;
    private TaskmgrCard.StateChangedListener stateChangedListener;

    /**
     * Copied into the stat fields only inside bindViews, so it affects them only when set before
     * inflation finishes. Setting it afterwards just stores the object.
     */
    private StatisticTransmitInfo tranInfo;

    private String defaultSrcPath;
    private String defaultSlotPath;
    private String extraPath;
    private String extraSlotPath;
    /**
     * The active statistics path fields are set by initPaths, replaced by setPath and overwritten
     * from tranInfo in bindViews when tranInfo is present.
     */
    private String statPath;
    private String statSlot;
    private String statExtra;
    private String statExtraSlot;
    private String cachedPath;

    /**
     * Created with a reference to this card and attached to the progress button in bindViews.
     */
    private IProgressButtonStateChangeListener buttonStateListener = new TaskmgrCardStateListener(this);

    /**
     * Static accessors that let code outside the class read this card's private fields or trigger
     * updateState.
     */
    public static SimpleAppModel getAppModel(TaskmgrCard card) {
        return card.appModel;
    }

    public static void refreshState(TaskmgrCard card) {
        card.updateState();
    }

    public static TaskmgrCard.StateChangedListener getStateChangedListener(TaskmgrCard card) {
        return card.stateChangedListener;
    }

    public static String getDefaultSrcPath(TaskmgrCard card) {
        return card.defaultSrcPath;
    }

    public static String getDefaultSlotPath(TaskmgrCard card) {
        return card.defaultSlotPath;
    }

    public static String getExtraPath(TaskmgrCard card) {
        return card.extraPath;
    }

    public static String getExtraSlotPath(TaskmgrCard card) {
        return card.extraSlotPath;
    }

    public static String getStatPath(TaskmgrCard card) {
        return card.statPath;
    }

    public static String getStatSlot(TaskmgrCard card) {
        return card.statSlot;
    }

    public static String getStatExtra(TaskmgrCard card) {
        return card.statExtra;
    }

    public static String getStatExtraSlot(TaskmgrCard card) {
        return card.statExtraSlot;
    }

    /**
     * Overwrites all four active statistics fields together, so a null argument clears that field.
     * The defaults stored by initPaths stay as they were.
     */
    public void setPath(String path, String slot, String extra, String extraSlot) {
        statPath = path;
        statSlot = slot;
        statExtra = extra;
        statExtraSlot = extraSlot;
        cachedPath = null;
    }

    public void setStateChangeListener(TaskmgrCard.StateChangedListener l) {
        stateChangedListener = l;
    }

    /**
     * Every constructor sets the statistics paths before any view is bound, so bindViews can still
     * override them from tranInfo during inflation.
     */
    public TaskmgrCard(Context context) {
        super(context);
        initPaths(context);
    }

    public TaskmgrCard(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaths(context);
    }

    public TaskmgrCard(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaths(context);
    }

    /**
     * Source and slot defaults are fixed. The active stat path and slot follow
     * PopMainFrameworkActivity while isPopMode is set, and fall back to these defaults
     * otherwise.
     */
    private void initPaths(Context context) {
        defaultSrcPath = "_1_13";
        defaultSlotPath = "_2_31";

        extraPath = null;
        extraSlotPath = null;

        if (PopMainFrameworkActivity.isPopMode) {
            statPath = PopMainFrameworkActivity.path1;
            statSlot = PopMainFrameworkActivity.path2;
        } else {
            statPath = defaultSrcPath;
            statSlot = defaultSlotPath;
        }
    }

    /**
     * 获取当前item的 Key
     */
    public String getKey() {
        // Returns an empty string rather than null while no model has been filled.
        if (appModel == null) {
            return "";
        }
        return appModel.getDownloadKey();
    }

    /**
     * 设置是否需要显示分隔线和ProgressButton
     */
    public void setSection(boolean section, boolean separator) {
        // The first argument is inverted: true hides the progress button. The second argument,
        // when true, shows the separator. Neither takes effect until onSelected.
        setSection(separator);
        hideProgressButton = section;
    }

    /**
     * 只设置是否需要显示分隔线
     * 
     * @param separator true show false hide
     */
    public void setSection(boolean separator) {
        showSeparator = separator;
    }

    public void setInvalidater(IViewInvalidater ii) {
        // Propagates only on a change. Before inflation the child views are null, and bindViews
        // applies the stored value instead.
        if (invalidater != ii) {
            invalidater = ii;
            if (iconView != null)
                iconView.setInvalidater(invalidater);
            if (progressButton != null)
                progressButton.setInvalidater(invalidater);
        }
    }

    public void fillValue(SimpleAppModel smartcard) {
        // A null model is ignored, and the card keeps showing its previous model.
        if (smartcard == null) {
            return;
        }
        appModel = smartcard;

        if (iconView != null) {
            // The author field is passed as the network image source, with app_default as the
            // placeholder. With no author, only this app's own package gets the bundled icon, and
            // any other package keeps whatever image the view already shows.
            if (!TextUtils.isEmpty(appModel.author)) {
                iconView.updateImageView(appModel.author, R.drawable.app_default,
                        TXImageView.TXImageViewType.NETWORK_IMAGE_ICON);
            } else if (AstApp.getInstanceBlocking().getPackageName().equals(appModel.packageName)) {
                iconView.setImageResource(R.drawable.self_app_icon);
            }
        }

        if (nameText != null) {
            String name = appModel.name;
            // The name falls back to the package name, then to an empty string, so setText never
            // receives null.
            if (TextUtils.isEmpty(name)) {
                name = appModel.packageName;
                if (TextUtils.isEmpty(name)) {
                    name = "";
                }
            }
            nameText.setText(name);
        }

        // Refreshes the status texts for the new model, then applies the setSection flags. A flag
        // change made without another fillValue needs an explicit onSelected call.
        updateState();
        onSelected();
    }

    /**
     * Keys the button to this model's download key and switches it to the state read from
     * AppRelateedInfoProcesser.
     */
    private void updateProgressButton(DownloadInfo info) {
        if (appModel == null || progressButton == null)
            return;

        AppConst.AppState state = AppRelateedInfoProcesser.getAppState(appModel);
        progressButton.setKey(appModel.getDownloadKey());
        progressButton.switchUIState(state);
    }

    private void updateState() {
        if (appModel == null)
            return;

        // The state decides three things: the status string, whether the downloaded/total pair is
        // shown (showSize), and whether the speed line replaces the status text (showProgress).
        AppConst.AppState state = AppRelateedInfoProcesser.getAppState(appModel);
        String statusStr = "";
        boolean showSize = false;
        boolean showProgress = false;
        DownloadInfo downloadInfo = null;

        switch (state) {
            case DOWNLOAD:
            // Tasks not yet started, or offering an update, show an empty status string.
            case UPDATE:
                break;
            case DOWNLOADING:
                // Only DOWNLOADING and PAUSED fetch the DownloadInfo. Every other state leaves it
                // null, which hides the size layout and the speed line.
                downloadInfo = DownloadProxy.getInstance().getTaskById(appModel.getDownloadKey());
                statusStr = getResources().getString(R.string.task_state_downloading);
                showSize = true;
                showProgress = true;
                break;
            case QUEUING:
                statusStr = getResources().getString(R.string.task_state_queuing);
                break;
            case PAUSED:
                statusStr = getResources().getString(R.string.task_state_paused);
                downloadInfo = DownloadProxy.getInstance().getTaskById(appModel.getDownloadKey());
                // A paused task shows sizes only when its response reports a positive total. For
                // example, a task paused before its size arrived, with totalSize 0, keeps the size
                // layout gone.
                if (null != downloadInfo && downloadInfo.response != null
                        && downloadInfo.response.totalSize > 0) {
                    showSize = true;
                }
                break;
            case DOWNLOADED:
                statusStr = getResources().getString(R.string.task_state_downloaded);
                break;
            case INSTALLED:
                statusStr = getResources().getString(R.string.task_state_installed);
                break;
            case ILLEGAL:
            case FAIL:
                statusStr = getResources().getString(R.string.task_state_failed);
                break;
            case SDKUNSUPORT:
                statusStr = getResources().getString(R.string.app_sdk_unsupported);
                break;
            case INSTALLING:
                statusStr = getResources().getString(R.string.task_state_installing);
                break;
            default:
                statusStr = "";
                break;
        }

        // Each text is set only when a response exists. With showSize true but no response, the
        // layout is shown and the two texts keep their previous values.
        if (showSize && downloadInfo != null) {
            if (sizeLayout != null)
                sizeLayout.setVisibility(View.VISIBLE);
            if (downloadedText != null && downloadInfo.response != null)
                downloadedText.setText(MemoryUtils.formatBytesUpToMb(downloadInfo.response.downloadedSize));
            if (totalText != null && downloadInfo.response != null)
                totalText.setText(MemoryUtils.formatBytesUpToMb(downloadInfo.response.totalSize));
        } else {
            if (sizeLayout != null)
                sizeLayout.setVisibility(View.GONE);
        }

        if (sizeText != null) {
            // The speed line appears only while downloading. In that case the status text is
            // hidden, so the row shows sizes and speed instead of a state word.
            if (showProgress && downloadInfo != null && downloadInfo.response != null) {
                sizeText.setText(downloadInfo.response.speedText);
                sizeText.setVisibility(View.VISIBLE);
            } else {
                sizeText.setVisibility(View.GONE);
            }
        }

        if (statusText != null) {
            if (showProgress) {
                statusText.setVisibility(View.GONE);
            } else {
                statusText.setVisibility(View.VISIBLE);
                statusText.setText(statusStr);
            }
        }

        updateProgressButton(downloadInfo);
    }

    private void bindViews() {
        // Every view is optional: a reference stays null if the layout lacks the id, and every
        // later use checks for null.
        iconView = (TXImageView) findViewById(R.id.icon_view_4);
        if (iconView != null) {
            iconView.setInvalidater(invalidater);
        }
        nameText = (TextView) findViewById(R.id.name_text);
        sizeText = (TextView) findViewById(R.id.size_text_2);
        statusText = (TextView) findViewById(R.id.status_text);
        downloadedText = (TextView) findViewById(R.id.downloaded_text);
        totalText = (TextView) findViewById(R.id.total_text);
        sizeLayout = findViewById(R.id.size_layout);
        separator = findViewById(R.id.separator);
        progressButton = (ProgressButton) findViewById(R.id.progress_button_2);
        if (progressButton != null) {
            // The button receives the stored invalidater and the state listener here, plus a click
            // listener built with this card.
            progressButton.setAutoStateEnable();
            progressButton.setInvalidater(invalidater);
            progressButton.setStateChangeListener(buttonStateListener);
            if (tranInfo != null) {
                statPath = tranInfo.statPath;
                statSlot = tranInfo.statSlot;
                statExtra = tranInfo.statExtra;
                statExtraSlot = tranInfo.statExtraSlot;
            }
            progressButton.setOnClickListener(new TaskmgrCardActionClickListener(this));
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // View binding is skipped in the layout editor, which leaves all view fields null.
        if (!isInEditMode()) {
            bindViews();
        }
    }

    /**
     * Applies the setSection flags to the separator and the progress button. It can be called on
     * its own when only the flags change.
     */
    public void onSelected() {
        if (separator != null) {
            if (showSeparator)
                separator.setVisibility(View.VISIBLE);
            else
                separator.setVisibility(View.GONE);
        }

        if (progressButton != null) {
            if (hideProgressButton)
                progressButton.setVisibility(View.GONE);
            else
                progressButton.setVisibility(View.VISIBLE);
        }
    }

    public void setTranInfo(StatisticTransmitInfo tranInfo) {
        this.tranInfo = tranInfo;
    }


    /**
     * Callback type stored by setStateChangeListener and returned by getStateChangedListener.
     * Nothing in this class calls it directly.
     */
    public interface StateChangedListener {
        public void onStateChange();
    }
}
