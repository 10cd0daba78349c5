/*
 * Shows the locally found APK files in a refreshable list, with a summary line and a sort tip.
 * loadApkList rebuilds the AppManagerListAdapter from ApkResourceManager and then refreshes the
 * summary. onRefresh calls it directly, while the handled UI events and APK changes go through
 * refreshAsync, which posts a refresh task to the main handler. The static methods let the
 * callback, listener and task classes reach private members and tabType. Each constructor sets up
 * the statistics info, and the adapter receives it on every rebuild.
 */
package com.tencent.assistant.component;
import com.tencent.qqappmarket.hd.R;

import android.content.Context;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.qq.AppService.AstApp;
import com.qq.st.StatisticManager;
import com.tencent.assistant.activity.PopMainFrameworkActivity;
import com.tencent.assistant.appmgrlocal.AppManagerListAdapter;
import com.tencent.assistant.appmgrlocal.AppManagerListAdapter.AppInfo;
import com.tencent.assistant.appmgrlocal.IManagerBaseAdapter;
import com.tencent.assistant.category.RelayoutTool;
import com.tencent.assistant.component.txscrollview.TXRefreshListView;
import com.tencent.assistant.event.listener.UIEventListener;
import com.tencent.assistant.localres.ApkResourceManager;
import com.tencent.assistant.localres.callback.ApkResCallback.Stub;
import com.tencent.assistant.localres.model.LocalApkInfo;
import com.tencent.assistant.model.SimpleAppModel;
import com.tencent.assistant.model.StatisticTransmitInfo;
import com.tencent.assistant.module.AppRelatedDataProcesser;
import com.tencent.assistant.utils.HandlerUtils;
import com.tencent.assistant.utils.MemoryUtils;
import com.tencent.assistant.utils.XLog;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppManagerApkResCallback;
import unnamed.AppManagerItemUpdateTask;
import unnamed.AppManagerOrderClickListener;
import unnamed.AppManagerViewRefreshTask;
import unnamed.AppManagerViewUpdateTask;

/**
 * Lists local APKs. In onFinishInflate it registers for UI events and APK resource callbacks;
 * destoryUI removes the UI event listeners and the APK resource callback.
 */
public class AppManagerView extends ManagerBaseView implements UIEventListener {
    /**
     * Same value that getViewType returns.
     */
    public static final int VIEW_TAG = 3;
    /**
     * Registered with ApkResourceManager in onFinishInflate and removed in destoryUI.
     */
    private Stub apkResCallback = new AppManagerApkResCallback(this);
    private View orderView;
    /**
     * Sort mode chosen through setTabType, starting at 3; the values 1 to 4 each pick a sort text,
     * and any other value falls back to the sort_1 text.
     */
    private int tabType = 3;
    private TextView summaryView;
    private StatisticTransmitInfo transmitInfo = null;
    private TextView tipView;

    // Static entry points used by the callback, listener and task classes
    public static int setTabType(AppManagerView view, int tabType) {
        view.tabType = tabType;
        return tabType;
    }

    public static void requestRefresh(AppManagerView view) {
        view.refreshAsync();
    }

    public static void notifyApkChanged(AppManagerView view, LocalApkInfo localApkInfo) {
        view.onApkChanged(localApkInfo);
    }

    public static void postItemUpdate(AppManagerView view, String name, long value) {
        view.postMessageWithDelay(name, value);
    }

    public static void refreshSummary(AppManagerView view) {
        view.updateSummary();
    }

    public static void reloadApkList(AppManagerView view) {
        view.loadApkList();
    }

    public static int getTabType(AppManagerView view) {
        return view.tabType;
    }

    public static void refreshTipText(AppManagerView view) {
        view.updateTipText();
    }

    @Override
    public int getViewType() {
        // Matches VIEW_TAG.
        return 3;
    }

    public AppManagerView(Context context) {
        super(context);
        initStatInfo();
    }

    public AppManagerView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initStatInfo();
    }

    public AppManagerView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        initStatInfo();
    }

    /**
     * In pop mode the source ids come from PopMainFrameworkActivity's path1 and path2; otherwise
     * the view names its own scene and page as the source.
     */
    private void initStatInfo() {
        this.transmitInfo = new StatisticTransmitInfo();
        this.transmitInfo.sceneId = "_1_13";
        this.transmitInfo.pageId = "_2_35";
        if (PopMainFrameworkActivity.isPopMode) {
            this.transmitInfo.sourceSceneId = PopMainFrameworkActivity.path1;
            this.transmitInfo.sourcePageId = PopMainFrameworkActivity.path2;
            return;
        }
        this.transmitInfo.sourceSceneId = this.transmitInfo.sceneId;
        this.transmitInfo.sourcePageId = this.transmitInfo.pageId;
    }

    @Override
    protected int getTitleResId() {
        return R.string.app_manager_empty_text;
    }

    /**
     * Delegates to createAdapter, which also binds the adapter to the list when contentView is
     * set.
     */
    protected IManagerBaseAdapter createManagerAdapter(Context context) {
        return createAdapter(context);
    }

    protected AppManagerListAdapter createAdapter(Context context) {
        AppManagerListAdapter appManagerListAdapter = new AppManagerListAdapter(context);
        // The adapter is created and returned even when contentView is not bound yet; it just is
        // not attached in that case.
        if (this.contentView != null) {
            ((TXRefreshListView) this.contentView).setOnScrollListener(this.scrollListener);
            if (appManagerListAdapter != null) {
                ((TXRefreshListView) this.contentView).setAdapter(appManagerListAdapter);
            }
        }
        return appManagerListAdapter;
    }

    /**
     * Undoes the registrations made in onFinishInflate, so that ApkResourceManager and the event
     * controller stop calling this view.
     */
    public void destoryUI() {
        ApkResourceManager.getInstance().removeCallback(this.apkResCallback);
        unregisterListeners();
    }

    @Override
    protected int getIconResId() {
        return R.drawable.app_manager_empty_icon;
    }

    @Override
    public void onRefresh() {
        // Rebuilds the list directly on the calling thread.
        loadApkList();
    }

    @Override
    protected void relayout(float scale) {
        View findViewById = findViewById(R.id.manager_status);
        if (findViewById != null) {
            // scaleApplied is set only when the status view exists.
            this.scaleApplied = true;
            RelayoutTool.relayoutViewHierarchy(findViewById, scale, true);
        }
    }

    /**
     * The item update runs as soon as the main handler reaches it, and a view update follows 500
     * ms later, so each call in a burst schedules its own delayed view update.
     */
    private void postMessageWithDelay(String name, long value) {
        HandlerUtils.getMainHandler().post(new AppManagerItemUpdateTask(this, name, value));
        HandlerUtils.getMainHandler().postDelayed(new AppManagerViewUpdateTask(this), 500L);
    }

    /**
     * The changed APK is not examined; any change triggers a full refresh.
     */
    private void onApkChanged(LocalApkInfo localApkInfo) {
        refreshAsync();
    }

    /**
     * Posting to the main handler lets callbacks and events from other threads request a refresh;
     * each call posts a separate task.
     */
    private void refreshAsync() {
        HandlerUtils.getMainHandler().post(new AppManagerViewRefreshTask(this));
    }

    /**
     * Registers for 22 event codes, of which handleUIEvent acts on only three; unregisterListeners
     * removes the same 22, so the two lists must change together.
     */
    private void registerListeners() {
        AstApp self = AstApp.getInstanceBlocking();
        self.getEventController().addUIListener(1002, this);
        self.getEventController().addUIListener(1003, this);
        self.getEventController().addUIListener(1005, this);
        self.getEventController().addUIListener(1007, this);
        self.getEventController().addUIListener(1006, this);
        self.getEventController().addUIListener(1008, this);
        self.getEventController().addUIListener(1010, this);
        self.getEventController().addUIListener(1013, this);
        self.getEventController().addUIListener(1012, this);
        self.getEventController().addUIListener(1022, this);
        self.getEventController().addUIListener(1001, this);
        self.getEventController().addUIListener(1026, this);
        self.getEventController().addUIListener(1027, this);
        self.getEventController().addUIListener(1028, this);
        self.getEventController().addUIListener(1029, this);
        self.getEventController().addUIListener(1030, this);
        self.getEventController().addUIListener(1031, this);
        self.getEventController().addUIListener(1079, this);
        self.getEventController().addUIListener(1015, this);
        self.getEventController().addUIListener(1009, this);
        self.getEventController().addUIListener(1143, this);
        self.getEventController().addUIListener(1024, this);
    }

    private void unregisterListeners() {
        AstApp self = AstApp.getInstanceBlocking();
        self.getEventController().removeUIListener(1002, this);
        self.getEventController().removeUIListener(1003, this);
        self.getEventController().removeUIListener(1005, this);
        self.getEventController().removeUIListener(1007, this);
        self.getEventController().removeUIListener(1006, this);
        self.getEventController().removeUIListener(1008, this);
        self.getEventController().removeUIListener(1010, this);
        self.getEventController().removeUIListener(1013, this);
        self.getEventController().removeUIListener(1012, this);
        self.getEventController().removeUIListener(1022, this);
        self.getEventController().removeUIListener(1001, this);
        self.getEventController().removeUIListener(1026, this);
        self.getEventController().removeUIListener(1027, this);
        self.getEventController().removeUIListener(1028, this);
        self.getEventController().removeUIListener(1029, this);
        self.getEventController().removeUIListener(1030, this);
        self.getEventController().removeUIListener(1031, this);
        self.getEventController().removeUIListener(1079, this);
        self.getEventController().removeUIListener(1015, this);
        self.getEventController().removeUIListener(1009, this);
        self.getEventController().removeUIListener(1143, this);
        self.getEventController().removeUIListener(1024, this);
    }

    @Override
    public void handleUIEvent(Message message) {
        // Codes 1012, 1013 and 1079 trigger a refresh; every other registered code is ignored.
        switch (message.what) {
            case 1012:
            case 1013:
            case 1079:
                refreshAsync();
                return;
            default:
                return;
        }
    }

    private void loadApkList() {
        // Does nothing without an adapter or before the view has a width; in onFinishInflate the
        // view has not been laid out yet, so the list is normally filled by a later call such as
        // onRefresh. The adapter is emptied first, so each call rebuilds the whole list.
        if (this.adapter != null && getWidth() != 0) {
            ((AppManagerListAdapter) this.adapter).clearModels();
            // Collects the entries whose typeFlags has bit 1 set; they are appended after the
            // loop, behind everything added directly.
            List arrayList = new ArrayList();
            List<LocalApkInfo> allApkInfos = ApkResourceManager.getInstance().getAllApkInfos();
            if (!(allApkInfos == null || allApkInfos.size() <= 0)) {
                for (LocalApkInfo localApkInfo : allApkInfos) {
                    // Skip this app's own package
                    if (TextUtils.isEmpty(localApkInfo.packageName) || (!localApkInfo.packageName.equals(AstApp.getInstanceBlocking().getPackageName()))) {
                        // Entries with an empty package name also reach this point; only an exact
                        // match with this app's own package is skipped.
                        SimpleAppModel simpleAppModel = new SimpleAppModel();
                        simpleAppModel.packageName = localApkInfo.packageName;
                        // Fills the model from local and update data; typeFlags is read right
                        // after this.
                        AppRelatedDataProcesser.applyLocalAndUpdateInfo(simpleAppModel);
                        // Order example: processing A with bit 1, test entry B, plain C and test
                        // entry D in that order gives D, B, C, A, because each packagetest_ entry
                        // is inserted at index 0, plain entries are appended as found, and flagged
                        // entries are appended last.
                        if ((simpleAppModel.typeFlags & 1) != 0 && !simpleAppModel.packageName.contains("packagetest_")) {
                            arrayList.add(simpleAppModel);
                        } else if (simpleAppModel.packageName.contains("packagetest_")) {
                            ((AppManagerListAdapter) this.adapter).insertModel(0, simpleAppModel);
                        } else {
                            ((AppManagerListAdapter) this.adapter).addModel(simpleAppModel);
                        }
                        // A size request is made only for entries with no known size (0 or less);
                        // a size already cached comes back at once, an unknown one (-1) later.
                        if (simpleAppModel.fileSize <= 0) {
                            simpleAppModel.fileSize = Math.max(simpleAppModel.fileSize, ApkResourceManager.getInstance().getApkSize(simpleAppModel.packageName));
                        }
                    }
                }
            }
            // Recreates the statistics info if it was cleared, so the adapter always receives a
            // non-null value.
            if (this.transmitInfo == null) {
                initStatInfo();
            }
            ((AppManagerListAdapter) this.adapter).setTransmitInfo(this.transmitInfo);
            ((AppManagerListAdapter) this.adapter).addModels(arrayList);
            ((AppManagerListAdapter) this.adapter).notifyDataSetChanged();
            // The summary is refreshed only after the adapter holds the new models, because it
            // reads the counts and sizes from the adapter.
            updateSummary();
            updateSuggestVisibility();
        }
    }

    /**
     * Builds the summary from the adapter's count, total size and flagged count; the size part
     * shows the unknown-size text while totalSize is exactly 0.
     */
    private void updateSummary() {
        if (this.summaryView != null && this.adapter != null) {
            String summaryFormat = getResources().getString(R.string.app_manager_summary);
            String sizeFormat = getResources().getString(R.string.app_manager_summary_size);
            String sizeText = getResources().getString(R.string.app_manager_summary_size_unknown);
            AppInfo appInfo = ((AppManagerListAdapter) this.adapter).getAppInfo();
            if (appInfo.totalSize != 0.0f) {
                // totalSize is truncated to whole bytes before formatting, so for example 1536.7
                // becomes 1536.
                sizeText = String.format(sizeFormat, new Object[]{MemoryUtils.formatBytesUpToMb((long) appInfo.totalSize)});
            }
            if (sizeText != null) {
                String summary = String.format(summaryFormat, new Object[]{Integer.valueOf(appInfo.count), sizeText, Integer.valueOf(appInfo.flaggedCount)});
                this.summaryView.setText(summary);
            }
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Everything below is skipped in the layout editor.
        if (!isInEditMode()) {
            this.summaryView = (TextView) findViewById(R.id.summary);
            this.tipView = (TextView) findViewById(R.id.tip);
            this.orderView = findViewById(R.id.order);
            if (this.orderView != null) {
                this.orderView.setOnClickListener(new AppManagerOrderClickListener(this));
            }
            // Registration happens here and is undone in destoryUI; loadApkList runs right after,
            // so the list reflects the current APKs if the view already has a width.
            ApkResourceManager.getInstance().addCallback(this.apkResCallback);
            registerListeners();
            loadApkList();
            // Maps tabType 1 to 4 to its sort text and any other value to sort_1; with the default
            // of 3 this reports sort_3.
            String string = this.tabType == 1 ? AstApp.getInstanceBlocking().getString(R.string.app_manager_sort_1) : this.tabType == 2 ? AstApp.getInstanceBlocking().getString(R.string.app_manager_sort_2) : this.tabType == 3 ? AstApp.getInstanceBlocking().getString(R.string.app_manager_sort_3) : this.tabType == 4 ? AstApp.getInstanceBlocking().getString(R.string.app_manager_sort_4) : AstApp.getInstanceBlocking().getString(R.string.app_manager_sort_1);
            // In pop mode the report carries PopMainFrameworkActivity's paths as the source;
            // otherwise it repeats this page's own ids.
            if (PopMainFrameworkActivity.isPopMode) {
                StatisticManager.reportDetailed("_1_13", "_2_35", "_3_5", string, null, null, "27", PopMainFrameworkActivity.path1, PopMainFrameworkActivity.path2, null, null, null, "1");
            } else {
                StatisticManager.reportDetailed("_1_13", "_2_35", "_3_5", string, null, null, "27", "_1_13", "_2_35", "_3_5", null, null, "1");
            }
            XLog.warn("stat_tag", "AppManagerView onFinishInflate");
        }
    }

    private void updateTipText() {
        if (this.tipView != null) {
            // Same mapping as in onFinishInflate: 2, 3 and 4 pick their own sort text, while 1 and
            // any other value pick sort_1.
            String string = this.tabType == 2 ? getContext().getString(R.string.app_manager_sort_2) : this.tabType == 3 ? getContext().getString(R.string.app_manager_sort_3) : this.tabType == 4 ? getContext().getString(R.string.app_manager_sort_4) : getContext().getString(R.string.app_manager_sort_1);
            this.tipView.setText(string);
        }
    }
}
