/*
 * Shows the download task list. refreshList rebuilds the TaskmgrListAdapter from every task in
 * DownloadProxy, splitting the models into installed and other. updateTitleText then writes a
 * summary and sets the pause-all/start-all button from the adapter's TaskInfo. Refreshes are
 * driven by UI events from the app's event controller and by an AppStateUIProxy listener.
 * Registration happens in onFinishInflate, is undone in onDetachedFromWindow and is redone with a
 * refresh on reattach; listenersRegistered keeps those paths from registering twice. Static
 * accessors expose private fields and actions to outside code holding a reference to the view.
 */
package com.tencent.assistant.component;

import android.content.Context;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.qq.AppService.AstApp;
import com.tencent.assistant.AppConst;
import com.tencent.assistant.activity.PopMainFrameworkActivity;
import com.tencent.assistant.appmgrlocal.IManagerBaseAdapter;
import com.tencent.assistant.category.RelayoutTool;
import com.tencent.assistant.component.txscrollview.TXRefreshListView;
import com.tencent.assistant.download.AppDownloadMiddleResolver;
import com.tencent.assistant.download.DownloadInfo;
import com.tencent.assistant.download.SimpleDownloadInfo;
import com.tencent.assistant.event.listener.UIEventListener;
import com.tencent.assistant.manager.AppStateUIProxy;
import com.tencent.assistant.manager.DownloadProxy;
import com.tencent.assistant.model.SimpleAppModel;
import com.tencent.assistant.model.StatisticTransmitInfo;
import com.tencent.assistant.module.AppRelatedDataProcesser;
import com.tencent.assistant.taskmgr.TaskmgrListAdapter;
import com.tencent.assistant.utils.TextUtil;
import com.tencent.qqappmarket.hd.R;
import com.tencent.qqappmarket.hd.module.AppRelateedInfoProcesser;

import java.util.ArrayList;
import java.util.List;

import unnamed.TaskmgrViewItemListener;
import unnamed.TaskmgrViewUiStateListener;
import unnamed.TaskmgrViewToggleListener;
import unnamed.TaskmgrViewActionOneListener;
import unnamed.TaskmgrViewActionTwoListener;
import unnamed.TaskmgrViewActionThreeListener;

public class TaskmgrView extends ManagerBaseView implements UIEventListener {

    public static final int VIEW_TAG = 1;
    private TextView titleText;
    private View listHeader;
    private View listFooter;
    private TextView countText;
    private View actionButton;
    private TextView actionText;
    /**
     * Starts at -1 and changes only through the static setSelectedIndex.
     */
    private int selectedIndex = -1;
    /**
     * Set in updateTitleText. It stays true only when the task info disallows download, the case
     * that labels the button pause-all.
     */
    private boolean actionEnabled = true;
    /**
     * Guards against registering the event listeners twice when both inflation and attachment run.
     */
    private boolean listenersRegistered = false;

    /**
     * Both lists are rebuilt on every refreshList. The installed count also adjusts the number
     * shown in the summary.
     */
    private final List<SimpleAppModel> installedModels = new ArrayList<SimpleAppModel>();
    private final List<SimpleAppModel> otherModels = new ArrayList<SimpleAppModel>();

    /**
     * Created in the constructors. refreshList recreates it if it is null and hands it to the
     * adapter on every refresh.
     */
    private StatisticTransmitInfo statInfo = null;

    /**
     * Each listener object below is created with a reference to this view.
     */
    private TaskmgrListAdapter.ITaskItemListener taskItemListener = new TaskmgrViewItemListener(this);

    private OnClickListener clickListener = new TaskmgrViewToggleListener(this);
    private AppStateUIProxy.UIStateChangedAnyListener uiStateListener = new TaskmgrViewUiStateListener(this);

    public static int getSelectedIndex(TaskmgrView view) {
        return view.selectedIndex;
    }

    /**
     * Stores the index and returns it.
     */
    public static int setSelectedIndex(TaskmgrView view, int index) {
        view.selectedIndex = index;
        return index;
    }

    public static void toggleDownloads(TaskmgrView view, boolean bStart) {
        view.applyDownloadAction(bStart);
    }

    public static View getListHeader(TaskmgrView view) {
        return view.listHeader;
    }

    public static View getListFooter(TaskmgrView view) {
        return view.listFooter;
    }

    public static TextView getCountText(TaskmgrView view) {
        return view.countText;
    }

    public static void refreshTitle(TaskmgrView view) {
        view.updateTitleText();
    }

    public static boolean isActionEnabled(TaskmgrView view) {
        return view.actionEnabled;
    }

    public static StatisticTransmitInfo getStatInfo(TaskmgrView view) {
        return view.statInfo;
    }

    protected IManagerBaseAdapter createAdapter2(Context context) {
        return createAdapter(context);
    }

    public TaskmgrView(Context context) {
        super(context);
        initStatInfo();
    }

    public TaskmgrView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initStatInfo();
    }

    public TaskmgrView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initStatInfo();
    }

    @Override
    protected int getTitleResId() {
        return R.string.taskmgr_empty_text;
    }

    @Override
    protected int getIconResId() {
        return R.drawable.taskmgr_empty_icon;
    }

    /**
     * Builds the adapter with the item listener. If contentView does not exist yet, the adapter is
     * returned without being attached; otherwise contentView is cast to TXRefreshListView.
     */
    protected TaskmgrListAdapter createAdapter(Context context) {
        TaskmgrListAdapter adapter = new TaskmgrListAdapter(context, taskItemListener);
        if (contentView == null)
            return adapter;
        ((TXRefreshListView) contentView).setOnScrollListener(scrollListener);
        ((TXRefreshListView) contentView).setAdapter(adapter);
        return adapter;
    }

    /**
     * Uses the same default source and slot as TaskmgrCard. The stat path follows
     * PopMainFrameworkActivity while isPopMode is set.
     */
    private void initStatInfo() {
        statInfo = new StatisticTransmitInfo();
        statInfo.srcPath = "_1_13";
        statInfo.slotPath = "_2_31";

        if (PopMainFrameworkActivity.isPopMode) {
            statInfo.statPath = PopMainFrameworkActivity.path1;
            statInfo.statSlot = PopMainFrameworkActivity.path2;
        } else {
            statInfo.statPath = statInfo.srcPath;
            statInfo.statSlot = statInfo.slotPath;
        }
    }

    @Override
    public void onRefresh() {
        refreshList();
    }

    @Override
    protected void relayout(float radio) {
        View listHeader = findViewById(R.id.list_header);
        if (listHeader != null) {
            // scaleApplied is set only when the header exists.
            scaleApplied = true;
            RelayoutTool.relayoutViewHierarchy(listHeader, radio, true);
        }
    }

    /**
     * 刷新任务管理列表
     */
    private void refreshList() {
        // Does nothing until the adapter exists and the view has a width. Events that arrive
        // before the first layout therefore rebuild nothing.
        if (adapter == null || getWidth() == 0)
            return;

        TaskmgrListAdapter mgrAdapter = (TaskmgrListAdapter) adapter;
        // The adapter and both lists are cleared first, so models are never duplicated across
        // refreshes.
        mgrAdapter.clearModels();

        installedModels.clear();
        otherModels.clear();

        List<DownloadInfo> downloadList = DownloadProxy.getInstance().getAllTasks();
        if (downloadList.size() > 0) {
            // The header is made visible once any task exists, and this method never hides it
            // again.
            View listHeader = findViewById(R.id.list_header);
            if (listHeader != null) {
                listHeader.setVisibility(View.VISIBLE);
            }
        }
        if (downloadList != null && downloadList.size() > 0) {
            for (DownloadInfo downloadInfo : downloadList) {
                // Self-update and app-update tasks are left out of the list entirely.
                if (downloadInfo.isWiseSelfOrAppUpdate())
                    continue;
                AppConst.AppState state = AppRelateedInfoProcesser
                        .getStateFromDownloadInfo(downloadInfo);
                SimpleAppModel appModel = AppRelatedDataProcesser
                        .fromDownloadInfo(downloadInfo);
                // Installed tasks go to installedModels, except this app's own package, which is
                // dropped from every list. All other states go to otherModels. Every kept model is
                // also added to the adapter's main list.
                if (state == AppConst.AppState.INSTALLED) {
                    if (appModel.packageName.equals(AstApp.getInstanceBlocking()
                            .getPackageName())) {
                        // 过滤掉自身
                        continue;
                    }
                    installedModels.add(appModel);
                } else {
                    otherModels.add(appModel);
                }
                mgrAdapter.addModel(appModel);
            }
        }

        if (statInfo == null) {
            initStatInfo();
        }
        // Order matters here. Statistics and both partitions reach the adapter before
        // refreshAllData, and the title is computed afterwards because it reads the adapter's
        // TaskInfo and installedModels.
        mgrAdapter.setStatisticInfo(statInfo);
        mgrAdapter.setInstalledData(installedModels);
        mgrAdapter.setUnInstalledData(otherModels);
        mgrAdapter.refreshAllData();
        mgrAdapter.notifyDataSetChanged();
        updateTitleText();
        updateSuggestVisibility();

    }

    private void updateTitleText() {
        if (titleText == null || adapter == null)
            return;
        String format1 = getResources().getString(R.string.taskmgr_summary_downloading);
        String format2 = getResources().getString(R.string.taskmgr_summary_waiting);

        TaskmgrListAdapter mgrAdapter = (TaskmgrListAdapter) adapter;
        TaskmgrListAdapter.TaskInfo taskInfo = mgrAdapter.buildTaskInfo();
        if (taskInfo == null)
            return;
        String text = null;

        // Three button states follow. If downloads are not allowed, the button is enabled as
        // pause-all and actionEnabled stays true. Otherwise, if resume is not allowed, it is
        // enabled as start-all. In the remaining case the button is disabled and its label is left
        // as it was.
        actionEnabled = true;
        if (!taskInfo.allowDownload) {
            if (actionButton != null)
                actionButton.setEnabled(true);
            if (actionText != null)
                actionText.setText(R.string.taskmgr_action_pause_all);
        } else if (!taskInfo.allowResume) {
            actionEnabled = false;
            if (actionButton != null)
                actionButton.setEnabled(true);
            if (actionText != null)
                actionText.setText(R.string.taskmgr_action_start_all);
        } else {
            actionEnabled = false;
            if (actionButton != null)
                actionButton.setEnabled(false);
        }

        // The count subtracts the installed models, plus one more whenever any exist. For example,
        // itemCount 6 with 2 installed gives 6 - 2 - 1 = 3, while with none installed it stays 6.
        // While downloading, the progress is formatted in kilobytes as the second argument.
        int installSize = installedModels.size();
        if (taskInfo.downloading) { // 有正在下载的项目
            if (installSize > 0) {
                text = String.format(format1, taskInfo.itemCount - installSize - 1,
                        TextUtil.formatKilobytes(taskInfo.progress));
            } else {
                text = String.format(format1, taskInfo.itemCount - installSize,
                        TextUtil.formatKilobytes(taskInfo.progress));
            }

        } else {
            if (installSize > 0) {
                text = String.format(format2, taskInfo.itemCount - installSize - 1);
            } else {
                text = String.format(format2, taskInfo.itemCount - installSize);
            }
        }
        if (null != text) {
            titleText.setText(text);
        }
    }

    @Override
    public void handleUIEvent(Message msg) {
        // Every handled event triggers a full refreshList. Other event ids are ignored.
        switch (msg.what) {
            case 1018:
                refreshList();
                break;
            case 1011:
                refreshList();
                break;
            case 1045:
                refreshList();
                // 1045 is added only while the download proxy is not initialized and is removed
                // after its first delivery, so it causes at most one refresh per registration.
                AstApp.getInstanceBlocking().getEventController().removeUIListener(
                        1045, this);
                break;
            case 1015:
                refreshList();
                break;
            case 1009:
                refreshList();
                break;
        }
    }

    private void applyDownloadAction(boolean bStart) {
        ArrayList<DownloadInfo> taskList = DownloadProxy.getInstance().getAllTasks();
        for (DownloadInfo downloadInfo : taskList) {
            if (bStart && (downloadInfo.downloadState == SimpleDownloadInfo.DownloadState.DOWNLOADING
                    || downloadInfo.downloadState == SimpleDownloadInfo.DownloadState.QUEUING))
                AppDownloadMiddleResolver.resumeTask(downloadInfo.appName);
            else if (!bStart
                    && downloadInfo.downloadState == SimpleDownloadInfo.DownloadState.PAUSED)
                AppDownloadMiddleResolver.startInstall(downloadInfo);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (!isInEditMode()) {
            titleText = (TextView) this.findViewById(R.id.title_text_2);
            listHeader = findViewById(R.id.list_header_2);
            listFooter = findViewById(R.id.list_footer);
            countText = (TextView) findViewById(R.id.count_text);
            actionButton = findViewById(R.id.action_button);
            actionText = (TextView) findViewById(R.id.action_text);

            if (actionButton != null) {
                actionButton.setOnClickListener(clickListener);
            }

            // Called with 0 before any refresh, since no items have been loaded yet.
            taskItemListener.onSelectionCountChanged(0);

            if (adapter != null)
                ((TaskmgrListAdapter) adapter).refreshView();

            View startText = findViewById(R.id.start_text);
            if (startText != null) {
                startText.setOnClickListener(new TaskmgrViewActionOneListener(this));
            }

            View cancelText = findViewById(R.id.cancel_text);
            if (cancelText != null) {
                cancelText.setOnClickListener(new TaskmgrViewActionTwoListener(this));
            }

            View deleteText = findViewById(R.id.delete_text);
            if (deleteText != null) {
                deleteText.setOnClickListener(new TaskmgrViewActionThreeListener(this));
            }
            // Registering here sets listenersRegistered, so the first onAttachedToWindow does not
            // register again. The list is then filled.
            registerListeners();
            refreshList();
        }
    }

    private void registerListeners() {
        AstApp app = AstApp.getInstanceBlocking();
        app.getEventController().addUIListener(1018, this);
        app.getEventController().addUIListener(1011, this);
        app.getEventController().addUIListener(1015, this);
        app.getEventController().addUIListener(1009, this);
        if (!DownloadProxy.getInstance().isInitialized())
            app.getEventController().addUIListener(1045, this);
        AppStateUIProxy.getInstance().addAnyListener(uiStateListener);
        listenersRegistered = true;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The listeners released on detach come back, with a refresh, when the view is attached
        // again.
        if (!isInEditMode() && !listenersRegistered) {
            registerListeners();
            refreshList();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Removes every event, including 1045 whether or not it was added. Clearing the flag makes
        // the next attach register and refresh again.
        if (listenersRegistered) {
            AstApp app = AstApp.getInstanceBlocking();
            app.getEventController().removeUIListener(1018, this);
            app.getEventController().removeUIListener(1011, this);
            app.getEventController().removeUIListener(1015, this);
            app.getEventController().removeUIListener(1009, this);
            app.getEventController().removeUIListener(1045, this);
            AppStateUIProxy.getInstance().removeAnyListener(uiStateListener);
            listenersRegistered = false;
        }
    }

    @Override
    public int getViewType() {
        return VIEW_TAG;
    }

}
