/*
 * Backs a one-column task manager grid: callers load uninstalled and installed SimpleAppModel
 * lists, refreshAllData merges them into listData with a placeholder entry between them, and
 * getCellView renders listData by position into TaskmgrCardWrap views. Multi-select state is held
 * as download keys in selectedKeys, with selectedCount as a cached size. The card click,
 * long-click, delete and state listeners reach this private state through the static accessors.
 * Bulk actions delete tasks through DownloadProxy, prune listData and reset the selection, while
 * buildTaskInfo summarises the live download states of every listed item.
 */
package com.tencent.assistant.taskmgr;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.assistant.ScreenAdapters.ScreenAdapterFactory;
import com.tencent.assistant.ScreenAdapters.ScreenAdapterHelper;
import com.tencent.assistant.ScreenAdapters.ScreenAdapterLocation;
import com.tencent.assistant.ScreenAdapters.TaskmgrConfig;
import com.tencent.assistant.appmgrlocal.IManagerBaseAdapter;
import com.tencent.assistant.category.AdapterAppUIUpdater;
import com.tencent.assistant.category.GridListAdapterBase;
import com.tencent.assistant.category.RelayoutTool;
import com.tencent.assistant.component.TaskmgrCard;
import com.tencent.assistant.component.TaskmgrCardWrap;
import com.tencent.assistant.component.invalidater.IViewInvalidater;
import com.tencent.assistant.download.DownloadInfo;
import com.tencent.assistant.download.SimpleDownloadInfo;
import com.tencent.assistant.manager.DownloadProxy;
import com.tencent.assistant.model.SimpleAppModel;
import com.tencent.assistant.model.StatisticTransmitInfo;
import com.tencent.assistant.utils.XLog;

import com.tencent.qqappmarket.hd.R;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import unnamed.TaskmgrCardClickListener;
import unnamed.TaskmgrCardLongClickListener;
import unnamed.TaskmgrDeleteClickListener;
import unnamed.TaskmgrStateChangeListener;

public class TaskmgrListAdapter extends GridListAdapterBase implements IManagerBaseAdapter, AdapterAppUIUpdater.IAdapterViewUpdater {

	private final static String TAG = "taskmgr";

	private Context context = null;

	/**
	 * UI回调
	 */
	private TaskmgrListAdapter.ITaskItemListener itemListener = null;

	/**
	 * 数据结构，同时表示UI顺序
	 */
	private final List listData;

	/**
	 * 原始数据，getView时需要保证listData的有序性 使用Holder对象，保证了getView的一致性
	 */
	private final List installedData;
	/**
	 * Source lists for refreshAllData; setInstalledData and setUnInstalledData replace their
	 * contents, but listData only changes when refreshAllData runs.
	 */
	private final List unInstalledData;
	/**
	 * Marker entry shown between uninstalled and installed items; the reserveCount of -1 set in
	 * createPlaceholderModel distinguishes it, and removePlaceholder removes this same instance.
	 */
	private final SimpleAppModel placeholderModel;

	private IViewInvalidater invalidater;
	/**
	 * Public layout config; its scale values drive card relayout and its totalSize is set by
	 * adjustScreenConfig.
	 */
	public TaskmgrConfig config;
	private int lastPosition = -1;

	/**
	 * 多选模式下选中的下载 key
	 */
	private final List selectedKeys;
	/**
	 * Size of selectedKeys, refreshed after each change; notifySelectionChanged passes this cached
	 * value to the listener.
	 */
	private int selectedCount = 0;
	
	private StatisticTransmitInfo statisticInfo = null;

	public float getItemScale() {
		// Returns 0 when there is no config, and cacheView then relayouts with that value.
		if (config == null) {
			return 0.0f;
		}
		
		return config.scale;
	}
	
	// ********事件相关********
	/**
	 * 删除应用点击事件监听器
	 */
	private View.OnClickListener tipClickListener = new TaskmgrDeleteClickListener(this);

	/**
	 * 卡片长按事件监听器
	 */
	private View.OnLongClickListener cardLongClickListener = new TaskmgrCardLongClickListener(this);

	/**
	 * 应用卡片点击事件监听器
	 */
	private View.OnClickListener cardClickListener = new TaskmgrCardClickListener(this);

	/**
	 * 应用状态改变事件监听器
	 */
	private TaskmgrCard.StateChangedListener stateChangedListener = new TaskmgrStateChangeListener(this);

	// ********供监听器访问********
	public static SimpleAppModel getPlaceholderModel(TaskmgrListAdapter adapter) {
		// Static accessors for the listener classes built in the field initializers; the list
		// getters return the live lists, so a listener's edits change what the adapter renders.
		return adapter.placeholderModel;
	}

	public static void selectCard(TaskmgrListAdapter adapter, TaskmgrCard card, Boolean toggle) {
		// With toggle true the card's selection is flipped; with false the card is only redrawn
		// from the stored state.
		adapter.applyCardSelection(card, toggle);
	}

	public static List getListData(TaskmgrListAdapter adapter) {
		return adapter.listData;
	}

	public static List getInstalledData(TaskmgrListAdapter adapter) {
		return adapter.installedData;
	}

	public static void deleteInstalledTasks(TaskmgrListAdapter adapter) {
		adapter.downloadInstalled();
	}

	public static int getSelectedCount(TaskmgrListAdapter adapter) {
		return adapter.selectedCount;
	}

	public static TaskmgrListAdapter.ITaskItemListener getItemListener(TaskmgrListAdapter adapter) {
		return adapter.itemListener;
	}
	
	/**
	 * 构造函数，必须
	 */
	public TaskmgrListAdapter(Context ctx, TaskmgrListAdapter.ITaskItemListener listener) {

		context = ctx;
		// The listener may be null; notifySelectionChanged checks for that before each call.
		itemListener = listener;

		listData = new ArrayList();
		installedData = new ArrayList();
		unInstalledData = new ArrayList();

		placeholderModel = createPlaceholderModel();

		config = new TaskmgrConfig(1, context);
		selectedKeys = new ArrayList();
	}

	@Override
	public void setInvalidater(IViewInvalidater invalidater) {
		this.invalidater = invalidater;
	}

	/**
	 * 管理器列表数据是否不为空
	 */
	@Override
	public boolean hasContent() {

		// Counts listData, so the placeholder counts as content, and before refreshAllData runs
		// this is false even if the source lists are filled.
		if (getDataCount() > 0)
			return true;

		return false;
	}

	// *************内部实现***********************

	private SimpleAppModel createPlaceholderModel() {
		SimpleAppModel model = new SimpleAppModel();
		// A reserveCount of -1 marks the placeholder and is the value the getCellView and
		// refreshAllData logs print as shareShowType.
		model.reserveCount = -1;
		return model;
	}

	
	/**
	 * 通知选中数量变化，需要时刷新列表
	 * 
	 * @param refresh 是否刷新列表
	 */
	private void notifySelectionChanged(boolean refresh) {

		// The listener gets the cached count; with refresh false, as from refreshView, the grid is
		// not redrawn.
		if (itemListener != null) {
			itemListener.onSelectionCountChanged(selectedCount);
		}

		if (refresh) {

			if (selectedCount == 0) {
				notifyDataSetChanged();
			} else {
				notifyDataSetChanged();
			}
		}
	}

	// ********************************对外接口****************************

	/**
	 * 退出多选模式
	 */
	public void clearSelection() {

		// Emptying the keys ends multi-select mode, since getCellView passes whether any key is
		// selected as the mode flag to each card.
		selectedKeys.clear();
		selectedCount = 0;

		notifySelectionChanged(true);
	}

	/**
	 * 在多选模式下全选
	 */
	public void selectAll() {

		// Clearing first keeps keys from an earlier selection from being counted twice.
		selectedKeys.clear();

		// Keys come from the source lists, not listData, so the placeholder is never selected; 2
		// uninstalled and 3 installed models give a selectedCount of 5.
		int iSize = unInstalledData.size();
		for (int i = 0; i < iSize; i++) {
			SimpleAppModel model = (SimpleAppModel) unInstalledData.get(i);

			selectedKeys.add(model.getDownloadKey());
		}

		int iSize2 = installedData.size();
		for (int j = 0; j < iSize2; j++) {
			SimpleAppModel model2 = (SimpleAppModel) installedData.get(j);
			selectedKeys.add(model2.getDownloadKey());
		}

		selectedCount = selectedKeys.size();
		notifySelectionChanged(true);
	}

	/**
	 * 删除选中的下载任务并移除对应的 Model，之后移除占位符并退出多选模式
	 */
	public void downloadSelected() {

		int iSize = selectedKeys.size();
		String sKey = null;

		// Each selected task is deleted from the download manager and its model removed from
		// listData and installedData.
		for (int i = 0; i < iSize; i++) {

			sKey = (String) selectedKeys.get(i);
			DownloadProxy.getInstance().deleteTask(sKey);
			removeModelByKey(sKey);
		}

		// This must follow the loop, because only then does installedData reflect the removed
		// installed models.
		removePlaceholder();

		// clearSelection also redraws the grid, so the removals appear without a separate notify.
		clearSelection();
	}

	/**
	 * 已安装数据为空时移除占位符
	 */
	private void removePlaceholder() {

		if (installedData.size() == 0) {
			listData.remove(placeholderModel);
		}
	}

	/**
	 * 清空Model，同时处理两个数据集合
	 * 
	 * @param key
	 */
	private void removeModelByKey(String key) {

		SimpleAppModel sModel = null;
		int iSize = listData.size();
		String sKey = null;

		for (int i = 0; i < iSize; i++) {

			sKey = ((SimpleAppModel) listData.get(i)).getDownloadKey();
			sModel = (SimpleAppModel) listData.get(i);

			// An empty key matches nothing, so every entry is skipped; entries whose own key is
			// empty are skipped too.
			if (TextUtils.isEmpty(key)) {
				continue;
			}

			if (TextUtils.isEmpty(sKey)) {
				continue;
			}

			// Only the first match is removed, and breaking right after the removal stops the loop
			// from reading indices that have shifted.
			if (key.equals(sKey)) {

				listData.remove(sModel);

				if (installedData.contains(sModel)) {
					installedData.remove(sModel);
				}
				
				break;
			}
		}
	}

	// *******************************选择模式******************************
	public Boolean isSelected(String key) {

		// Empty keys are never selected, in line with setSelected ignoring them.
		if (TextUtils.isEmpty(key)) {
			return false;
		} else {
			return selectedKeys.contains(key);
		}
	}

	public void setSelected(String key, Boolean selected) {

		if (TextUtils.isEmpty(key)) {
			return;
		}

		// Adds without a duplicate check; applyCardSelection only adds after isSelected has
		// returned false.
		if (selected) {
			selectedKeys.add(key);
		} else {
			selectedKeys.remove(key);
		}
	}

	/**
	 * 1.设置选中片状态（如果允许改变） 2.更新UI
	 * 
	 * @param card
	 */
	private void applyCardSelection(TaskmgrCard card, Boolean toggle) {

		if (card == null) {
			return;
		}

		String sKey = card.getKey();
		Boolean isSection = isSelected(sKey);

		// With toggle false the stored state is left alone and only pushed to the card.
		if (toggle) {

			int iPreCount = selectedCount;
			isSection = !isSection;

			setSelected(sKey, isSection);

			selectedCount = selectedKeys.size();

			// Only a real count change notifies the listener and redraws; toggling a card with an
			// empty key leaves the count unchanged and skips both.
			if (selectedCount != iPreCount) {
				notifySelectionChanged(true);
			}
		}

		card.setSection(isSection);
		card.onSelected();
	}

	private void downloadInstalled() {

		SimpleAppModel sModel = null;
		String sKey = null;

		// Deletes the download task of every installed model but leaves installedData and listData
		// as they are; those lists only change when new data is loaded and refreshAllData runs.
		int iSize = installedData.size();

		for (int i = 0; i < iSize; i++) {

			sModel = (SimpleAppModel) installedData.get(i);
			sKey = sModel.getDownloadKey();

			DownloadProxy.getInstance().deleteTask(sKey);
		}
	}

	// ************************ ListView **************************//
	/**
	 * 获取列数
	 */
	@Override
	public short getColumnCount(int row) {

		// Always one column, which relayoutCard passes to computeLocation.
		return 1;
	}

	/**
	 * 获取条目数
	 */
	@Override
	public int getDataCount() {

		return listData.size();
	}

	/**
	 * 获取条目
	 */
	public Object getDataItem(int position) {

		return listData.get(position);
	}

	/**
	 * 记录尺寸并应用屏幕配置
	 */
	@Override
	public void adjustScreenConfig(int paramInt1, int contentWidth) {

		// Zero sizes mean the grid has not been measured yet, so the call is ignored and can be
		// made again later.
		if (paramInt1 == 0 || contentWidth == 0) {
			return;
		}

		if (config == null) {
			return;
		}

		// 已经初始化完成了
		if (!(config.totalSize <= 0.0f)) {
			return;
		}

		config.totalSize = contentWidth;

		ScreenAdapterFactory.getInstance().applyConfig(config);
	}

	/**
	 * 返回任务管理器
	 */
	@Override
	public View getCellView(int position, View convertView, ViewGroup parent) {

		SimpleAppModel model = null;

		// Positions come from listData, so the placeholder renders through the same path as real
		// models.
		model = (SimpleAppModel) getDataItem(position);

		if (model != null)
			XLog.warn(TAG, "getRealView position = " + position + " shareShowType = " + model.reserveCount);

		if (convertView != null)
			XLog.warn(TAG, "getRealView convertView = " + convertView.toString());

		if (model == null) {
			return convertView;
		}

		boolean bNew = false;

		TaskmgrCardWrap wrapper = null;

		// Listeners and the invalidater are attached only to newly inflated wrappers; recycled
		// wrappers keep the ones they already have.
		if (convertView == null) {

			// If inflation fails, wrapper stays null and the method returns null below.
			try {
				wrapper = (TaskmgrCardWrap) View.inflate(context, R.layout.taskmgr_card_wrap, null);
			} catch (Throwable e) {
				// 加载失败时返回 null
			}

			if (wrapper != null) {

				wrapper.setInvalidater(invalidater);

				TaskmgrCard card = wrapper.getMgrCard();

				if (card != null) {

					card.setOnLongClickListener(cardLongClickListener);

					card.setOnClickListener(cardClickListener);

					card.setStateChangeListener(stateChangedListener);
				}

				View mgrCardTip = wrapper.getMgrCardTip();

				if (mgrCardTip != null) {

					// 删除应用点击事件
					mgrCardTip.setOnClickListener(tipClickListener);

					cacheView(wrapper.getMgrCardTip());
				}

				bNew = true;
			}
		} else if (convertView instanceof TaskmgrCardWrap) {
			wrapper = (TaskmgrCardWrap) convertView;
		}

		if (wrapper == null)
			return null;

		boolean bContainKey = isSelected(model.getDownloadKey());
		
		if (wrapper != null) {

			// 选中状态初始化，编辑时有区别 参数2是卡片状态，选中还是没选中
			wrapper.setSection(selectedKeys.size() <= 0 ? false : true, bContainKey);

			wrapper.fillValue(model);
			
			// 用于统计
			wrapper.setTranInfo(statisticInfo);				

			relayoutCard(position, wrapper.getMgrCard(), bNew);
		}

		return wrapper;
	}

	/**
	 * Relayout Card
	 * 
	 * @param card
	 * @param bNew
	 */
	private void relayoutCard(int position, View card, boolean bNew) {

		if (config == null)
			return;

		// The layout location is computed from the position, the item count and the single column.
		byte iLocation = ScreenAdapterLocation.computeLocation(position, getDataCount(), getColumnCount(-1));

		ScreenAdapterHelper.applyLayout(iLocation, card, config, true);

		// 新建的卡片按缩放比例重新布局
		if (bNew) {
			// New cards are scaled by scale divided by scale2, so 1.5 over 1.0 gives 1.5; recycled
			// cards are not scaled again, which would compound the factor.
			RelayoutTool.relayoutViewHierarchy(card, config.scale / config.scale2, false);
		}
	}

	private void cacheView(View view) {
		if (view != null) {
			// The delete tip view is relayouted by getItemScale, which is 0 when config is null.
			RelayoutTool.relayoutViewHierarchy(view, getItemScale(), true);
		}
	}

	// **************数据CRUD**************/

	// 展示数据
	public void addModel(SimpleAppModel model) {
		// Changes only listData; refreshAllData overwrites it from the source lists.
		listData.add(model);
	}

	public void clearModels() {
		listData.clear();
	}

	/**
	 * 生成任务全局的信息
	 */
	public TaskmgrListAdapter.TaskInfo buildTaskInfo() {
		
		TaskmgrListAdapter.TaskInfo info = new TaskmgrListAdapter.TaskInfo(this);

		// Both flags start true and any task in a blocking state clears them; a null lookup result
		// leaves them unchanged.
		info.allowResume = true;
		info.allowDownload = true;
		
		if (listData != null && listData.size() > 0) {

			// The count is the size of listData, so it includes the placeholder when one is
			// present.
			info.itemCount = listData.size();
			SimpleAppModel model = null;
			Iterator iterator = listData.iterator();
			
			while (iterator.hasNext()) {

				model = (SimpleAppModel) iterator.next();
				DownloadInfo mmd = DownloadProxy.getInstance().getTaskById(model.getDownloadKey());

				if (mmd != null) {

					if (mmd.downloadState == SimpleDownloadInfo.DownloadState.DOWNLOADING
							|| mmd.downloadState == SimpleDownloadInfo.DownloadState.QUEUING) {
						info.allowDownload = false;
					}

					if (mmd.downloadState == SimpleDownloadInfo.DownloadState.PAUSED) {
						info.allowResume = false;
					}

					// 下载中任务的累计信息
					if (mmd.downloadState == SimpleDownloadInfo.DownloadState.DOWNLOADING && mmd.response != null) {
						info.downloading = true;
						// Progress sums speedRate over the downloading tasks; rates of 10 and 25
						// give 35.
						info.progress = info.progress + mmd.response.speedRate;					
					}
				}
			}
		}

		return info;
	}

	/**
	 * 通知选中数量，不刷新列表
	 */
	public void refreshView() {
		notifySelectionChanged(false);
	}

	// *******************************数据集********************************
	public void setInstalledData(List models) {
		
		// addAll copies the elements, so later changes to the argument list do not reach the
		// adapter.
		installedData.clear();
		installedData.addAll(models);
	}

	public void setUnInstalledData(List models) {
		
		unInstalledData.clear();
		unInstalledData.addAll(models);
	}

	/**
	 * 重组数据结构：未安装数据在前，有已安装数据时加入占位符和已安装数据
	 */
	public void refreshAllData() {		

		// Rebuild order is uninstalled first, then the placeholder and installed models only if
		// any are installed; 2 uninstalled and 3 installed give 6 entries, with the placeholder at
		// index 2.
		this.listData.clear();
		this.listData.addAll(this.unInstalledData);

		if (this.installedData.size() > 0) {
			this.listData.add(this.placeholderModel);
			this.listData.addAll(this.installedData);
		}
		
		XLog.warn(TAG, "mListUnInstalledData size = " + unInstalledData.size() + " mListInstalledData size = " + installedData.size() + 
				" listData size = " + listData.size());
		
		Iterator iter = listData.iterator();
		while(iter.hasNext()){
			XLog.warn(TAG, "refreshAllData shareShowType = " + ((SimpleAppModel) iter.next()).reserveCount);
		}
	}

	// *********************************接口*****************************
	// 统计
	public void setStatisticInfo(StatisticTransmitInfo info) {
		statisticInfo = info;
	}


	/**
	 * 下载管理器中任务的全局信息
	 */
	public static class TaskInfo {

		/**
		 * Adapter that built this summary.
		 */
		final TaskmgrListAdapter owner;
		public int itemCount; // 下载条目个数
		public boolean downloading; // 是否下载中
		public double progress; // 下载中任务的累计值
		public boolean allowDownload; // 是否没有下载中或排队中的任务
		public boolean allowResume; // 是否没有暂停的任务

		public TaskInfo(TaskmgrListAdapter adapter) {
			owner = adapter;
		}

	}

	/**
	 * UI更新回调函数
	 */
	public interface ITaskItemListener {

		/**
		 * 列表更新
		 */
		void onListUpdated();

		/**
		 * 选中数量变化
		 * 
		 * @param count
		 */
		void onSelectionCountChanged(int count);
	}
}
