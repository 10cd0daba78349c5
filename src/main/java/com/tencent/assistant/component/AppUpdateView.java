/*
 * Shows the list of installed apps that have pending updates and keeps it in sync with update
 * events. updateAppList reads the update infos and the ignore set from AppUpdateEngine. It sorts
 * each app into an ignored, special or normal list, loads them into the AppUpdateListNewAdapter as
 * groups, then refreshes the ignored-count label, the summary line and the toggle view.
 * onFinishInflate binds the child views and registers for four UI event ids. Those events post a
 * refresh to the main handler, any other event goes to the adapter, and onRefresh rebuilds the
 * list directly.
 */
package com.tencent.assistant.component;
import com.tencent.qqappmarket.hd.R;

import android.content.Context;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.qq.AppService.AstApp;
import com.tencent.assistant.activity.PopMainFrameworkActivity;
import com.tencent.assistant.appmgrlocal.AppUpdateListNewAdapter;
import com.tencent.assistant.appmgrlocal.AppUpdateListNewAdapter.AppInfo;
import com.tencent.assistant.appmgrlocal.IManagerBaseAdapter;
import com.tencent.assistant.category.RelayoutTool;
import com.tencent.assistant.component.txscrollview.TXExpandableListView;
import com.tencent.assistant.event.listener.UIEventListener;
import com.tencent.assistant.model.SimpleAppModel;
import com.tencent.assistant.model.StatisticTransmitInfo;
import com.tencent.assistant.module.AppRelatedDataProcesser;
import com.tencent.assistant.module.update.AppUpdateEngine;
import com.tencent.assistant.module.update.AppUpdateIgnoreInfo;
import com.tencent.assistant.protocol.jce.AppUpdateInfo;
import com.tencent.assistant.utils.HandlerUtils;
import com.tencent.assistant.utils.MemoryUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import unnamed.AppUpdateAllClickListener;
import unnamed.AppUpdateClickListener;
import unnamed.AppUpdateGroupClickListener;
import unnamed.AppUpdateRefreshRunnable;

public class AppUpdateView extends ManagerBaseView implements UIEventListener {

    /**
     * Value returned by getViewType.
     */
    public static final int VIEW_TAG = 2;
    
    private TextView summaryText;
    
    private TextView ignoredCountView;
    
    private View toggleView;
    
    private ExpandableListView.OnGroupClickListener groupClickListener;
    
    private boolean expandedFlag = true;
    
    /**
     * Statistics context handed to the adapter on every rebuild; built by initStatisticInfo in
     * each constructor and rebuilt in updateAppList if it is null.
     */
    private StatisticTransmitInfo statisticInfo = null;

    /**
     * The scene and slot are fixed. The source fields copy the pop-mode paths from
     * PopMainFrameworkActivity when isPopMode is set; otherwise they repeat this view's own scene
     * and slot.
     */
    private void initStatisticInfo() {
        statisticInfo = new StatisticTransmitInfo();
        statisticInfo.scene = "_1_13";
        statisticInfo.slot = "_2_34";
        if (PopMainFrameworkActivity.isPopMode) {
            statisticInfo.sourceScene = PopMainFrameworkActivity.path1;
            statisticInfo.sourceSlot = PopMainFrameworkActivity.path2;
        } else {
            statisticInfo.sourceScene = statisticInfo.scene;
            statisticInfo.sourceSlot = statisticInfo.slot;
        }
    }

    /**
     * All three constructors do the same two steps: create the group-click listener that
     * setupAdapter later attaches, and build the statistics info.
     */
    public AppUpdateView(Context context) {
        super(context);
        groupClickListener = new AppUpdateGroupClickListener(
                this);
        initStatisticInfo();
    }

    public AppUpdateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        groupClickListener = new AppUpdateGroupClickListener(
                this);
        initStatisticInfo();
    }

    public AppUpdateView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        groupClickListener = new AppUpdateGroupClickListener(
                this);
        initStatisticInfo();
    }

    @Override
    protected int getTitleResId() {
        return R.string.app_update_empty_text;
    }

    @Override
    protected int getIconResId() {
        return R.drawable.app_update_empty_icon;
    }

    @Override
    protected IManagerBaseAdapter createAdapter(Context context) {
        return setupAdapter(context);
    }

    /**
     * contentView is cast to TXExpandableListView, so it must be that type or null. The scroll,
     * group-click and adapter bindings happen only when it is non-null; the adapter is built and
     * returned either way.
     */
    protected AppUpdateListNewAdapter setupAdapter(Context context) {
        // The cast is done even when contentView is null, so the adapter may be built without a
        // list view; the bindings below are then skipped.
        AppUpdateListNewAdapter adapter = new AppUpdateListNewAdapter(context,
                (TXExpandableListView) contentView);
        adapter.checkListView();
        if (contentView != null) {
            ((TXExpandableListView) contentView)
                    .setOnScrollListener(scrollListener);
            ((TXExpandableListView) contentView)
                    .setOnGroupClickListener(groupClickListener);
            ((TXExpandableListView) contentView)
                    .setAdapter(adapter);
        }
        return adapter;
    }
        
    /**
     * Rebuilds every group from AppUpdateEngine data. Nothing happens until the adapter exists and
     * the view has a non-zero width, so a call made before layout is a silent no-op.
     */
    private void updateAppList() {
        if ((adapter != null) && (getWidth() != 0)) {
            ((AppUpdateListNewAdapter) adapter).clearGroup((byte) 9);
            
            List<AppUpdateInfo> updateInfos = AppUpdateEngine.getInstance()
                    .getUpdateInfos();
            

            // When there are no updates, only the suggestion visibility is refreshed. The bottom
            // tab, the ignored-count label and the summary keep whatever state they had.
            if ((updateInfos == null) || (updateInfos.size() == 0)) {
                updateSuggestVisibility();
                return;
            }
            
            View bottomView = findViewById(R.id.bottom_tab);
            if (bottomView != null) {
                bottomView.setVisibility(View.VISIBLE);
            }
            

            // The two tag strings come from resources. Any non-ignored update whose description
            // contains either one is placed in the special list.
            AstApp context = AstApp.getInstanceBlocking();
            String specialAppTag1 = context
                    .getString(R.string.update_desc_pattern_fix);
            String specialAppTag2 = context
                    .getString(R.string.update_desc_pattern_optimize);

            List<SimpleAppModel> list = new ArrayList<SimpleAppModel>();
            List<SimpleAppModel> ignoreList = new ArrayList<SimpleAppModel>();
            List<SimpleAppModel> specialList = new ArrayList<SimpleAppModel>();
 
            Set<AppUpdateIgnoreInfo> ignoreInfos = AppUpdateEngine.getInstance()
                    .getIgnoreSet();
            // A single key object is reused for every app. It is only used for the contains lookup
            // and is never added to the set.
            AppUpdateIgnoreInfo isInfo = new AppUpdateIgnoreInfo();
            for (AppUpdateInfo info : updateInfos) {
                SimpleAppModel appModel = new SimpleAppModel();
                appModel.packageName = info.packageName;
                
                // Update fields are copied first, and local install data is applied afterwards,
                // onto the same model.
                AppRelatedDataProcesser.copyUpdateInfo(info, appModel);
                
                AppRelatedDataProcesser.applyLocalAndUpdateInfo(appModel);
                
                // The ignore match uses the package name, version name and version code together.
                // Ignoring one version therefore does not hide a newer one.
                isInfo.set(info.packageName, info.versionName, info.versionCode);
                boolean isSpecialApp = false;
                  
                                
                // The ignore test runs before the tag test, so an ignored app stays in the ignored
                // list even if its description matches a tag. Example: A is ignored, B's
                // description contains the fix pattern and C is plain. The result is ignoreList
                // [A], specialList [B], list [C].
                if (ignoreInfos.contains(isInfo)) {
                    // 已忽略
                    ignoreList.add(appModel);
                } else {
                    if (!TextUtils.isEmpty(info.description)) {
                        if (info.description.contains(specialAppTag1)) {
                            isSpecialApp = true;
                        } else if (info.description.contains(specialAppTag2)) {
                            isSpecialApp = true;
                        }
                    }
                    if (isSpecialApp) {
                        specialList.add(appModel);
                    } else {
                        // 正常更新的APP
                        list.add(appModel);
                    }
                }

            }
            
            if(statisticInfo == null){
                initStatisticInfo();
            }
            ((AppUpdateListNewAdapter) adapter).setTransmitInfo(statisticInfo);
            
            ((AppUpdateListNewAdapter) adapter).addToGroup(specialList, (byte) 1);
            ((AppUpdateListNewAdapter) adapter).addToGroup(list, (byte) 0); 
            ((AppUpdateListNewAdapter) adapter).addToGroup(ignoreList, (byte) 2);
            ((AppUpdateListNewAdapter) adapter).setCompactMode(!((AppUpdateListNewAdapter)adapter).isThirdGroupExpanded());       

            ((AppUpdateListNewAdapter) adapter).notifyDataSetChanged();

            // The label is hidden when nothing is ignored. Otherwise it is filled from a format
            // resource with the ignored count, for example 2 ignored apps gives the resource text
            // with 2 inserted.
            if (ignoredCountView != null) {
                if (ignoreList.isEmpty()) {
                    ignoredCountView.setVisibility(View.GONE);
                } else {
                    ignoredCountView.setVisibility(View.VISIBLE);
                    String text = getContext().getString(
                            R.string.app_update_ignored_count);
                    ignoredCountView.setText(String.format(text,
                            ignoreList.size()));
                }
            }

            updateSummaryText();

            updateSuggestVisibility();
        }
    }
    
    /**
     * Reads the totals from the adapter's AppInfo, so it must run after the groups are loaded and
     * notified. It returns early when the summary view or the adapter is missing.
     */
    private void updateSummaryText() {
        if ((summaryText == null) || (adapter == null)) {
            return;
        }
        
        String textA = getResources().getString(R.string.app_update_summary);
        String textB = getResources().getString(R.string.app_update_summary_remaining);
        
        AppInfo info = ((AppUpdateListNewAdapter) adapter).getAppInfo();
        
    
        // The toggle view is shown only while the adapter has at least one app.
        if (toggleView != null) {
            if (info.isEmpty) {
                toggleView.setVisibility(View.GONE);
            } else {
                toggleView.setVisibility(View.VISIBLE);
            }
         }

        String text = null;

        // Three cases. An empty list gives the fixed "none" text. A remaining size above zero uses
        // the remaining-size pattern with the count, total size and remaining size. Otherwise the
        // plain pattern with the count and total size is used. Sizes are cast to long before
        // formatting up to MB.
        if (info.isEmpty) {
            text = getResources().getString(R.string.app_update_summary_none);
        } else if (info.getRemainingSize() > 0) {
            text = String.format(textB, info.count,
                    MemoryUtils.formatBytesUpToMb((long) info.totalSize),
                    MemoryUtils.formatBytesUpToMb((long) info.getRemainingSize()));
        } else {
            text = String.format(textA, info.count,
                    MemoryUtils.formatBytesUpToMb((long) info.totalSize));
        }
        
        if (text != null) {
            summaryText.setText(text);
        }
    }

    /**
     * Subscribes this view to four UI event ids; unregisterEvents removes the same four, so both
     * lists must stay in step.
     */
    public void registerEvents() {
        AstApp.getInstanceBlocking().getEventController().addUIListener(1011, this);
        AstApp.getInstanceBlocking().getEventController().addUIListener(1018,this);
        AstApp.getInstanceBlocking().getEventController().addUIListener(1019, this);
        AstApp.getInstanceBlocking().getEventController().addUIListener(1020, this);
    }
    
    public void unregisterEvents() {
        AstApp.getInstanceBlocking().getEventController().removeUIListener(1011, this);
        AstApp.getInstanceBlocking().getEventController().removeUIListener(1018, this);
        AstApp.getInstanceBlocking().getEventController().removeUIListener(1019, this);
        AstApp.getInstanceBlocking().getEventController().removeUIListener(1020, this);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // In the layout editor no views are bound and no events are registered.
        if (!isInEditMode()) {
            summaryText = (TextView) findViewById(R.id.batch_download_desc);
            
            ignoredCountView = (TextView) findViewById(R.id.layout_ignored_apps);
            if (ignoredCountView != null) {
                // The label starts visible; updateAppList hides it once it finds no ignored apps.
                ignoredCountView.setVisibility(View.VISIBLE);
                ignoredCountView.setOnClickListener(new AppUpdateClickListener(this));
            }

            toggleView = findViewById(R.id.activity_update_strategy_setting);
            if (toggleView != null) {
                toggleView.setOnClickListener(new AppUpdateAllClickListener(this));
                
            }
            
            // Registration happens here, so a view that is never inflated from XML receives no
            // update events.
            registerEvents();
        }
    }

    @Override
    public void onRefresh() {
        updateAppList();
    }
    
    /**
     * scaleApplied is set only when the bottom tab exists and is actually relaid out.
     */
    @Override
    protected void relayout (float offset) {
        View bottomView = findViewById(R.id.bottom_tab);
        if (bottomView != null) {
            this.scaleApplied = true;
            RelayoutTool.relayoutViewHierarchy(bottomView, offset, true);
        }
    }
    
    /**
     * Posting to the main handler makes the refresh run later on the main thread, not inside the
     * event callback.
     */
    private void postRefresh() {
        HandlerUtils.getMainHandler().post(new AppUpdateRefreshRunnable(this));
    }

    @Override
    public int getViewType() {
        return VIEW_TAG;
    }

    @Override
    public void handleUIEvent(Message msg) {
        // Ids 1011, 1018, 1019 and 1020 all trigger a refresh. Every other message is forwarded to
        // the adapter, and only when it exists.
        if (msg.what == 1018) {
            postRefresh();
        }else if(msg.what == 1011){
            postRefresh();
        } else if (msg.what == 1019 || msg.what == 1020) {
            postRefresh();
        } else if (adapter != null) {
            ((AppUpdateListNewAdapter) adapter).handleMessage(msg);
        }
    }

    /**
     * Static accessors that let other classes rebuild the list and read or set private state.
     * setExpandedFlag returns the value it stored.
     */
    public static void refreshAppList(AppUpdateView view) {
        view.updateAppList();
    }

    public static boolean setExpandedFlag(AppUpdateView view, boolean isExpanded) {
        view.expandedFlag = isExpanded;
        return isExpanded;
    }

    public static StatisticTransmitInfo getStatisticInfo(AppUpdateView view) {
        return view.statisticInfo;
    }
    
}
