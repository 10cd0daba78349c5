/*
 * Shows the about screen: logo, build version, a feedback entry and an update tip. onCreateView
 * inflates the layout into rootView, and onActivityCreated then builds statInfo, wires the views
 * in initViews, relays out the view and marks an available update; initViews depends on rootView
 * already being set. Clicks are handled by separate listener classes that reach private state
 * through the static accessors, for example to show the device-info dialog or rebuild statInfo.
 * Any open dialog is dismissed in onStop.
 */
package com.tencent.assistant.activity.fragment;
import com.tencent.qqappmarket.hd.R;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.assistant.AppConst;
import com.tencent.assistant.Global;
import com.tencent.assistant.activity.PopMainFrameworkActivity;
import com.tencent.assistant.activity.fragment.base.TXBaseFragment;
import com.tencent.assistant.model.StatisticTransmitInfo;
import com.tencent.assistant.utils.DialogUtils;
import com.tencent.assistant.utils.ViewUtils;
import com.tencent.qqappmarket.hd.callback.SelfUpdateCallback;
import com.tencent.qqappmarket.hd.data.SelfUpdateInfo;
import com.tencent.qqappmarket.hd.module.TafSelfUpdateEngine;

import unnamed.AboutClickListener;
import unnamed.AboutDevUrlToggleListener;
import unnamed.AboutFeedbackClickListener;
import unnamed.AboutSelfUpdateCallback;
import unnamed.AboutUpdateClickListener;
import unnamed.ClipboardCopyDialogInfo;

public class AboutFragment extends TXBaseFragment {

    private ImageView logoImage;

    private TextView versionText;
    private TextView feedbackView;
    private TextView updateTipView;
    private TextView updateBadgeView;

    private View rootView;

    private StatisticTransmitInfo statInfo = null;
    /**
     * A public field created together with the fragment; nothing here registers it with the update
     * engine.
     */
    public SelfUpdateCallback selfUpdateCallback = new AboutSelfUpdateCallback(this);

    private Dialog dialog = null;

    // 供外部监听器访问内部状态的方法
    public static TextView getUpdateTipView(AboutFragment fragment) {
        return fragment.updateTipView;
    }

    public static TextView getUpdateBadgeView(AboutFragment fragment) {
        return fragment.updateBadgeView;
    }

    public static void invokeShowDeviceInfoDialog(AboutFragment fragment) {
        fragment.showDeviceInfoDialog();
    }

    public static StatisticTransmitInfo getStatInfo(AboutFragment fragment) {
        return fragment.statInfo;
    }

    public static void invokeInitStatInfo(AboutFragment fragment) {
        fragment.initStatInfo();
    }

    /**
     * The page and slot ids are fixed. In pop mode, the source ids come from
     * PopMainFrameworkActivity.path1 and path2; otherwise they repeat the page's own ids.
     */
    private void initStatInfo(){
            statInfo = new StatisticTransmitInfo();
            statInfo.pageId = "_1_13";
            statInfo.slotId = "_2_52";
            if (PopMainFrameworkActivity.isPopMode) {
                statInfo.sourcePageId = PopMainFrameworkActivity.path1;
                statInfo.sourceSlotId = PopMainFrameworkActivity.path2;
            } else {
                statInfo.sourcePageId = statInfo.pageId;
                statInfo.sourceSlotId = statInfo.slotId;
            }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // 统计页面信息和来源信息
        initStatInfo();
        // 初始化View
        initViews();
        // 重新适配布局
        ViewUtils.adjustRelayout(getView(), false);
        // 如果有更新，更新UI
        SelfUpdateInfo info = TafSelfUpdateEngine.getInstance().getUpdateInfo();
        // The tip text and the badge change only for non-null, valid update info whose count is
        // above 144; otherwise the layout's defaults stay.
        if (info != null && !info.isInvalid() && info.count > 144) {
            if (updateTipView != null) {
                updateTipView.setText(R.string.title_new_version_found);
            }
            if (updateBadgeView != null) {
                updateBadgeView.setVisibility(View.VISIBLE);
            }
        }
    }

    private void initViews() {
        // titleView and updateTipView are null-checked, while the logo, version and feedback views
        // are used directly.
        View titleView = rootView.findViewById(R.id.title_view);
        if (titleView != null) {
            titleView.setOnClickListener(new AboutDevUrlToggleListener(this));
        }

        logoImage = (ImageView)rootView.findViewById(R.id.logo_img);
        logoImage.setOnClickListener(new AboutClickListener(this));

        versionText = (TextView)rootView.findViewById(R.id.version_text);
        String appBuildVersion = Global.getAppVersionBuild();
        // The version_prefix string is used as a format string and filled with the build version.
        versionText.setText(String.format(getString(R.string.version_prefix), appBuildVersion));

        feedbackView = (TextView)rootView.findViewById(R.id.feedback);
        feedbackView.setOnClickListener(new AboutFeedbackClickListener(this));

        updateTipView = (TextView)rootView.findViewById(R.id.same_version);
        if (updateTipView != null) {
            updateTipView.setOnClickListener(new AboutUpdateClickListener(this));
        }

        updateBadgeView = (TextView)rootView.findViewById(R.id.have_new_version_tips);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent and kept in rootView, where initViews later looks up its
        // children.
        rootView = inflater.inflate( R.layout.about_us, null);
        return rootView;
    }

    @Override
    public void onStop() {
        super.onStop();
        // Closes any dialog still open when the fragment stops and drops the reference.
        if (this.dialog != null) {
            this.dialog.dismiss();
            this.dialog = null;
        }
    }

    private void showDeviceInfoDialog() {
        String devicePid = Global.getPidForUse();
        String deviceGuid = Global.getValidPid();
        // The dialog message has three lines (MID from getPidForUse, GUID from getValidPid, QUA);
        // the copied text joins them with spaces, so "MID:a\nGUID:b\nQUA:c" becomes "MID:a GUID:b
        // QUA:c".
        String clipboardBuffer = "MID:" + devicePid + "\nGUID:" + deviceGuid + "\nQUA:" + Global.getQua();

        String copyText = clipboardBuffer.replace("\n", " ");

        // The dialog info receives the one-line copy text; the left button is labelled cancel and
        // the right button copy.
        AppConst.TwoBtnDialogInfo clipboardDialogInfo = new ClipboardCopyDialogInfo(this, copyText);
        clipboardDialogInfo.title = getString(R.string.dialog_title_deviceInfo);
        clipboardDialogInfo.leftText = getString(R.string.button_cancel);
        clipboardDialogInfo.message = clipboardBuffer;
        clipboardDialogInfo.rightText = getString(R.string.button_copy);

        DialogUtils.showClickableTwoButtonDialog(clipboardDialogInfo);
    }
}
