/*
 * Card view for one app in the app manager list, showing a SimpleAppModel's icon, name, version,
 * size and two time texts, plus either an uninstall button or a badge. onFinishInflate binds the
 * child views, and fillValue must come after it to fill them; updateSize later redraws only the
 * size text. The invalidater is kept for the icon, and the statistics info is kept for the
 * uninstall listener, which reads it through getTransmitInfo.
 */
package com.tencent.assistant.component;
import com.tencent.qqappmarket.hd.R;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.assistant.AppConst.AppState;
import com.tencent.assistant.appmgrlocal.IAppUIUpdateForMgr;
import com.tencent.assistant.component.invalidater.IViewInvalidater;
import com.tencent.assistant.component.txscrollview.TXImageView;
import com.tencent.assistant.component.txscrollview.TXImageView.TXImageViewType;
import com.tencent.assistant.download.DownloadInfo;
import com.tencent.assistant.model.SimpleAppModel;
import com.tencent.assistant.model.StatisticTransmitInfo;
import com.tencent.assistant.utils.MemoryUtils;
import com.tencent.assistant.utils.TimeUtil;

import unnamed.AppMgrCardUninstallListener;

public class AppMgrCard extends RelativeLayout implements IAppUIUpdateForMgr {
    /**
     * Last model passed to fillValue; it stays null until then, which the size methods check.
     */
    private SimpleAppModel appModel;
    private TXImageView iconView;
    private TextView nameView;
    private TextView versionView;
    private TextView fileSizeView;
    private View uninstallView;
    private View badgeView;
    private TextView timeView;
    private TextView lastUseView;
    private StatisticTransmitInfo transmitInfo;
    private IViewInvalidater invalidater;
    /**
     * One listener serves every fillValue call; the clicked view's tag carries the model.
     */
    private View.OnClickListener uninstallListener = new AppMgrCardUninstallListener(this);

    // Accessor used by the uninstall listener class
    public static StatisticTransmitInfo getTransmitInfo(AppMgrCard card) {
        return card.transmitInfo;
    }

    public AppMgrCard(Context context) {
        super(context);
    }

    public AppMgrCard(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public AppMgrCard(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
    }

    /**
     * Passing the same instance does nothing; otherwise the value goes to the icon if the icon is
     * already bound. bindViews applies the stored value, so setting it before inflation also takes
     * effect.
     */
    public void setInvalidater(IViewInvalidater iViewInvalidater) {
        if (this.invalidater != iViewInvalidater) {
            this.invalidater = iViewInvalidater;
            if (this.iconView != null) {
                this.iconView.setInvalidater(iViewInvalidater);
            }
        }
    }

    @Override
    public void invalidateView(AppState appState, DownloadInfo downloadInfo) {
    }

    /**
     * A null model is ignored, and the card keeps showing the previous one. Each view is optional
     * and is skipped when missing from the layout.
     */
    public void fillValue(SimpleAppModel simpleAppModel) {
        String versionText;
        if (simpleAppModel != null) {
            this.appModel = simpleAppModel;
            if (!(this.iconView == null || TextUtils.isEmpty(this.appModel.packageName))) {
                // The icon is loaded by package name as an installed APK icon, with app_default as
                // the placeholder.
                this.iconView.updateImageView(this.appModel.packageName, R.drawable.app_default, TXImageViewType.INSTALL_APK_ICON);
            }
            if (this.nameView != null) {
                String name = this.appModel.name;
                // The name falls back to the package name, and then to an empty string.
                if (TextUtils.isEmpty(name)) {
                    name = this.appModel.packageName;
                    if (TextUtils.isEmpty(name)) {
                        name = "";
                    }
                }
                this.nameView.setText(name);
            }
            if (this.versionView != null) {
                String version = this.appModel.localVersionName;
                // With no version name, the version code is used, so a code of 12 shows the fixed
                // prefix followed by 12.
                if (TextUtils.isEmpty(version)) {
                    version = String.valueOf(this.appModel.localVersionCode);
                    if (TextUtils.isEmpty(version)) {
                        version = "1.0";
                    }
                }
                if (!TextUtils.isEmpty(version)) {
                    versionText = "版本" + version;
                } else {
                    versionText = version;
                }
                this.versionView.setText(versionText);
            }
            if (this.uninstallView != null) {
                // When bit 1 of typeFlags is clear, the uninstall button is shown with the model
                // as its tag and the badge is hidden; when the bit is set, the reverse happens.
                if ((this.appModel.typeFlags & 1) == 0) {
                    this.uninstallView.setVisibility(View.VISIBLE);
                    this.uninstallView.setTag(this.appModel);
                    this.uninstallView.setOnClickListener(this.uninstallListener);
                } else {
                    this.uninstallView.setVisibility(View.GONE);
                }
            }
            if (this.badgeView != null) {
                if ((this.appModel.typeFlags & 1) == 0) {
                    this.badgeView.setVisibility(View.GONE);
                } else {
                    this.badgeView.setVisibility(View.VISIBLE);
                }
            }
            // The size text and both time texts are redrawn from the new model.
            updateSizeText();
            updateTimeText();
            updateLastUseText();
        }
    }

    private void updateTimeText() {
        if (this.timeView != null) {
            // Formats appModel.installedSize with formatRelativeTime into the install-time string.
            this.timeView.setText(String.format(getContext().getString(R.string.app_mgr_card_install_time), new Object[]{TimeUtil.formatRelativeTime(this.appModel.installedSize)}));
        }
    }

    private void updateLastUseText() {
        if (this.lastUseView != null) {
            // Formats appModel.installTime as a relative day into the last-use string.
            this.lastUseView.setText(String.format(getContext().getString(R.string.app_mgr_card_last_use), new Object[]{TimeUtil.formatRelativeDay(this.appModel.installTime)}));
        }
    }

    private void updateSizeText() {
        if (this.appModel != null && this.fileSizeView != null) {
            // Shows fileModifyTime formatted as bytes up to MB, and hides the text when that value
            // is 0 or less.
            if (this.appModel.fileModifyTime <= 0) {
                this.fileSizeView.setVisibility(View.GONE);
                return;
            }
            this.fileSizeView.setText(MemoryUtils.formatBytesUpToMb(this.appModel.fileModifyTime));
            this.fileSizeView.setVisibility(View.VISIBLE);
        }
    }

    private void bindViews() {
        // The icon gets whatever invalidater is already stored.
        this.iconView = (TXImageView) findViewById(R.id.icon);
        if (this.iconView != null) {
            this.iconView.setInvalidater(this.invalidater);
        }
        this.nameView = (TextView) findViewById(R.id.name);
        this.versionView = (TextView) findViewById(R.id.version);
        this.fileSizeView = (TextView) findViewById(R.id.filesize);
        this.uninstallView = findViewById(R.id.uninstall);
        this.badgeView = findViewById(R.id.badge);
        this.timeView = (TextView) findViewById(R.id.time);
        this.lastUseView = (TextView) findViewById(R.id.last_use);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Views are looked up only outside the layout editor; in the editor every field stays null
        // and the fill methods skip them.
        if (!isInEditMode()) {
            bindViews();
        }
    }

    @Override
    public void updateSize() {
        // Before the first fillValue call there is nothing to redraw.
        if (this.appModel != null) {
            updateSizeText();
        }
    }

    /**
     * Stored for getTransmitInfo; no view here uses it.
     */
    public void setTranInfo(StatisticTransmitInfo statisticTransmitInfo) {
        this.transmitInfo = statisticTransmitInfo;
    }
}
