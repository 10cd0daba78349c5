/*
 * A list card for one app that has an update: icon, name, two info lines, struck-through size,
 * notice, expandable description and a `ProgressButton`. Views are inflated and bound in every
 * constructor, then `fillValue` copies model fields into them, recomputes size text, refreshes
 * description and button, and registers `stateListener` under the model's download key. The expand
 * icon is decided in `updateDescription` and decided again once the view first gets a non-zero
 * width. Subclasses change behaviour by overriding `bindViews` and `shouldShowExpand`.
 */
package com.tencent.assistant.component;
import com.tencent.qqappmarket.hd.R;

import android.content.Context;
import android.text.Html;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StrikethroughSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.assistant.AppConst;
import com.tencent.assistant.activity.PopMainFrameworkActivity;
import com.tencent.assistant.component.AppUIStyle.ProgressButton;
import com.tencent.assistant.component.invalidater.IViewInvalidater;
import com.tencent.assistant.component.txscrollview.TXImageView;
import com.tencent.assistant.manager.AppStateUIProxy;
import com.tencent.assistant.model.AppStateRelateStruct;
import com.tencent.assistant.model.SimpleAppModel;
import com.tencent.assistant.model.StatisticTransmitInfo;
import com.tencent.assistant.module.AppRelatedDataProcesser;
import com.tencent.assistant.module.wisedownload.WiseDownloadUtil;
import com.tencent.assistant.utils.MemoryUtils;
import com.tencent.qqappmarket.hd.module.AppRelateedInfoProcesser;

import unnamed.AppUpdateCardActionClickListener;
import unnamed.AppUpdateCardCutClickListener;
import unnamed.AppUpdateCardDownloadClickListener;
import unnamed.AppUpdateCardStateListener;

public class AppUpdateCard extends RelativeLayout {
    public SimpleAppModel appModel = null;
    /**
     * Makes the expand re-check in `onSizeChanged` run only on the first non-zero width.
     */
    private boolean firstLayout = true;
    private TXImageView iconImage;
    private TextView nameText;
    protected TextView actionText = null;
    protected ProgressButton actionButton = null;
    private ExpandableTextView descText = null;
    private ImageView expandIcon = null;
    private TextView oldSizeText = null;
    private TextView sizeText = null;
    private TextView developerText = null;
    private TextView versionText = null;
    private TextView noticeText = null;
    private View sizeDivider = null;
    private StatisticTransmitInfo transInfo = null;
    private IViewInvalidater invalidater = null;
    public String first_lev = null;
    public String second_lev = null;
    public String path1 = null;
    public String path2 = null;
    public String path3 = null;
    public String path4 = null;
    /**
     * Field initializers run right after `super(...)`, so both listeners exist before `initLayout`
     * calls `bindViews`.
     */
    private AppStateUIProxy.StateTextListener stateListener = new AppUpdateCardStateListener(this);
    private View.OnClickListener clickListener = new AppUpdateCardCutClickListener(this);

    public AppUpdateCard(Context context) {
        super(context);
        // Views are bound before the paths are set; `initPaths` touches no views, so the order
        // between them carries no dependency.
        initLayout();
        initPaths(context);
    }

    public AppUpdateCard(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout();
        initPaths(context);
    }

    public AppUpdateCard(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initLayout();
        initPaths(context);
    }

    /**
     * The first and second levels are fixed. When PopMainFrameworkActivity.isPopMode is set, path1
     * and path2 are copied from it and path3/path4 keep their null defaults. Otherwise the paths
     * copy the levels.
     */
    private void initPaths(Context context) {
        this.first_lev = "_1_13";
        this.second_lev = "_2_34";
        if (PopMainFrameworkActivity.isPopMode) {
            this.path1 = PopMainFrameworkActivity.path1;
            this.path2 = PopMainFrameworkActivity.path2;
            return;
        }
        this.path1 = this.first_lev;
        this.path2 = this.second_lev;
        this.path3 = null;
        this.path4 = null;
    }

    /**
     * Passing the same instance again is a no-op. Children bound during construction received a
     * null invalidater, so this is what gives them a real one afterwards.
     */
    public void setInvalidater(IViewInvalidater invalidater) {
        if (this.invalidater != invalidater) {
            this.invalidater = invalidater;
            if (this.iconImage != null) {
                this.iconImage.setInvalidater(invalidater);
            }
            if (this.actionButton != null) {
                this.actionButton.setInvalidater(invalidater);
            }
        }
    }

    protected void initLayout() {
        inflate(getContext(), R.layout.app_update_layout_item, this);
        // In edit mode nothing is bound and every view field stays null, which is why each later
        // use is null-checked.
        if (!isInEditMode()) {
            bindViews();
        }
    }

    /**
     * A null model is ignored and the previous content stays. The icon comes from the model's
     * author field resized to 256. If that is empty, it falls back to the installed package's
     * icon. With both empty the icon is left as it was.
     */
    public void fillValue(SimpleAppModel appModel) {
        if (appModel != null) {
            this.appModel = appModel;
            if (this.iconImage != null) {
                String imageUrl = "";
                if (!TextUtils.isEmpty(this.appModel.author)) {
                    imageUrl = AppRelateedInfoProcesser.resizeImageUrl(this.appModel.author, 256);
                }
                if (!TextUtils.isEmpty(imageUrl)) {
                    this.iconImage.updateImageView(imageUrl, R.drawable.pic_defaule, TXImageView.TXImageViewType.NETWORK_IMAGE_ICON);
                } else if (!TextUtils.isEmpty(this.appModel.packageName)) {
                    this.iconImage.updateImageView(this.appModel.packageName, R.drawable.pic_defaule, TXImageView.TXImageViewType.INSTALL_APK_ICON);
                }
            }
            if (this.nameText != null) {
                // Name falls back to package name, then to an empty string, so the text view never
                // receives null.
                String appName = this.appModel.name;
                if (TextUtils.isEmpty(appName)) {
                    appName = this.appModel.packageName;
                    if (TextUtils.isEmpty(appName)) {
                        appName = "";
                    }
                }
                this.nameText.setText(appName);
            }
            if (this.versionText != null) {
                String versionName = this.appModel.localVersionName;
                if (TextUtils.isEmpty(versionName)) {
                    versionName = String.valueOf(this.appModel.localVersionCode);
                    if (TextUtils.isEmpty(versionName)) {
                        versionName = "1.0";
                    }
                }
                this.versionText.setText(versionName);
            }
            if (this.developerText != null) {
                // The developer line shows the model's `iconUrl` field, falling back to its
                // `versionCode` as text.
                String author = this.appModel.iconUrl;
                if (TextUtils.isEmpty(author)) {
                    author = String.valueOf(this.appModel.versionCode);
                    if (TextUtils.isEmpty(author)) {
                        author = "1.0";
                    }
                }
                this.developerText.setText(author);
            }
            if (this.oldSizeText != null) {
                String sizeText = MemoryUtils.formatBytesUpToMb(this.appModel.fileSize);
                // The full-size string is struck through only when a local file size is known, for
                // example `fileSize` 12 MB with `localFileSize` 4 MB. With `localFileSize` 0 it is
                // shown plain.
                if (this.appModel.localFileSize > 0) {
                    SpannableString span = new SpannableString(sizeText);
                    span.setSpan(new StrikethroughSpan(), 0, sizeText.length(), 33);
                    this.oldSizeText.setText(span);
                } else {
                    this.oldSizeText.setText(sizeText);
                }
            }
            applyRelateStruct(AppRelatedDataProcesser.createStateStruct(this.appModel));
            if (this.noticeText != null) {
                // The notice is parsed as HTML and hidden when empty, so a card reused for another
                // model does not keep a stale notice.
                if (TextUtils.isEmpty(appModel.sourceUrl)) {
                    this.noticeText.setVisibility(View.GONE);
                } else {
                    this.noticeText.setText(Html.fromHtml(appModel.sourceUrl));
                    this.noticeText.setVisibility(View.VISIBLE);
                }
            }
            updateDescription();
            updateButtonState();
            // Registered last, after the card shows the new model's values.
            AppStateUIProxy.getInstance().addListener(this.appModel.getDownloadKey(), this.stateListener);
        }
    }

    /**
     * A `localFileSize` of zero or less hides both the size and its divider. Otherwise the
     * formatted local size is shown, unless the struct's download is an app-update download and
     * the app is not yet `INSTALLED`; then a fixed string replaces it.
     */
    private void updateSizeText(AppStateRelateStruct relateStruct) {
        if (this.appModel != null && relateStruct != null && this.sizeText != null) {
            if (this.appModel.localFileSize <= 0) {
                this.sizeText.setVisibility(View.GONE);
                if (this.sizeDivider != null) {
                    this.sizeDivider.setVisibility(View.GONE);
                    return;
                }
                return;
            }
            if (!WiseDownloadUtil.Base.isAppUpdateDownload(relateStruct == null ? null : relateStruct.downloadInfo) || (relateStruct != null && relateStruct.appState == AppConst.AppState.INSTALLED)) {
                this.sizeText.setText(MemoryUtils.formatBytesUpToMb(this.appModel.localFileSize));
                this.sizeText.setVisibility(View.VISIBLE);
                if (this.sizeDivider != null) {
                    this.sizeDivider.setVisibility(View.VISIBLE);
                }
            } else if (this.sizeText != null) {
                this.sizeText.setText(R.string.app_update_hide_alreaday_show);
                this.sizeText.setVisibility(View.VISIBLE);
                if (this.sizeDivider != null) {
                    this.sizeDivider.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    private void updateButtonState() {
        if (this.appModel != null && this.actionButton != null) {
            // The key is set before switching state so the button's own state handling refers to
            // this model.
            AppConst.AppState appState = AppRelateedInfoProcesser.getAppState(this.appModel);
            this.actionButton.setKey(this.appModel.getDownloadKey());
            this.actionButton.switchUIState(appState);
        }
    }

    protected boolean shouldShowExpand() {
        return false;
    }

    /**
     * The description text comes from the model's category field, with a default string when
     * empty. `setCutFlag` is applied before `setText`. `needCutFlag` stays false, so expansion
     * depends only on `isCut` with `isExpandable`, or on `shouldShowExpand`.
     */
    private void updateDescription() {
        if (this.appModel != null && this.descText != null) {
            Boolean needCutFlag = false;
            String appDesc = this.appModel.category;
            if (TextUtils.isEmpty(appDesc)) {
                appDesc = getResources().getString(R.string.app_update_update_def);
            }
            this.descText.setCutFlag(true);
            this.descText.setText(appDesc);
            Boolean needExpand = false;
            if (this.descText.isCut() && this.descText.isExpandable()) {
                needExpand = true;
            }
            if (needCutFlag.booleanValue() || shouldShowExpand()) {
                needExpand = true;
            }
            if (this.expandIcon != null) {
                if (needExpand.booleanValue()) {
                    this.expandIcon.setVisibility(View.VISIBLE);
                    this.expandIcon.setImageResource(R.drawable.app_recommend_btn_fold_selector);
                } else {
                    this.expandIcon.setVisibility(View.GONE);
                }
            }
            // The card-wide click listener is attached only here, so the card has no click handler
            // until a model has been filled.
            setOnClickListener(this.clickListener);
        }
    }

    /**
     * Called from the constructor path, before any subclass field initializers run. Overrides must
     * call `super` first so the shared views exist.
     */
    protected void bindViews() {
        this.iconImage = (TXImageView) findViewById(R.id.app_icon_img);
        this.nameText = (TextView) findViewById(R.id.app_name);
        this.versionText = (TextView) findViewById(R.id.app_version);
        this.developerText = (TextView) findViewById(R.id.app_developer);
        this.oldSizeText = (TextView) findViewById(R.id.app_opsize);
        this.sizeText = (TextView) findViewById(R.id.app_size);
        this.sizeDivider = findViewById(R.id.size_divider);
        this.descText = (ExpandableTextView) findViewById(R.id.app_update_desc);
        this.expandIcon = (ImageView) findViewById(R.id.app_expand_icon);
        this.noticeText = (TextView) findViewById(R.id.app_notice);
        this.actionButton = (ProgressButton) findViewById(R.id.state_app_btn);
        this.actionText = (TextView) findViewById(R.id.state_app_textview);
        if (this.actionText != null) {
            this.actionText.setOnClickListener(new AppUpdateCardDownloadClickListener(this));
        }
        if (this.actionButton != null) {
            // During construction `invalidater` is still null here; `setInvalidater` updates the
            // button later.
            this.actionButton.setAutoStateEnable();
            this.actionButton.setInvalidater(this.invalidater);
            this.actionButton.setOnClickListener(new AppUpdateCardActionClickListener(this));
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w > 0 && this.firstLayout) {
            this.firstLayout = false;
            if (this.expandIcon != null && this.descText != null) {
                Boolean needExpand = false;
                if (this.descText.isCut() && this.descText.isExpandable()) {
                    needExpand = true;
                }
                if (needExpand.booleanValue() || shouldShowExpand()) {
                    this.expandIcon.setVisibility(View.VISIBLE);
                    this.expandIcon.setImageResource(R.drawable.app_recommend_btn_fold_selector);
                    return;
                }
                this.expandIcon.setVisibility(View.GONE);
            }
        }
    }

    public void setTranInfo(StatisticTransmitInfo tranInfo) {
        this.transInfo = tranInfo;
    }

    /**
     * Static accessors that let the listener classes outside this file reach private views and
     * state.
     */
    public static ExpandableTextView getDescText(AppUpdateCard card) {
        return card.descText;
    }

    public static ImageView getExpandIcon(AppUpdateCard card) {
        return card.expandIcon;
    }

    public static void applyRelateStructTo(AppUpdateCard card, AppStateRelateStruct appStateRelateStruct) {
        card.applyRelateStruct(appStateRelateStruct);
    }

    /**
     * Only the size text depends on the state struct.
     */
    private void applyRelateStruct(AppStateRelateStruct relateStruct) {
        updateSizeText(relateStruct);
    }
}
