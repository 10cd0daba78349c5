/*
 * Abstract one-column grid-list adapter over MobileAccelerateAppInfo rows. Items are copied in by
 * the constructor and ordered with non-selected entries first and selected ones last, each group
 * sorted by the comparator; addItems re-sorts, removeSelectedItems keeps the current order.
 * getCellView inflates or reuses AccelerateListItem views, fills them and applies the
 * screen-adapter layout from itemConfig, whose totalSize is filled in by updateItemConfig.
 * Subclasses supply the select-all state and react to selection changes, while postRefresh and
 * postNotifyChanged hand tasks to the main handler.
 */
package com.tordabex.accelerate.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.qqappmarket.hd.R;
import com.tordabex.accelerate.models.MobileAccelerateAppInfo;
import com.tordabex.accelerate.support.view2.AccelerateListItem;
import com.tencent.assistant.ScreenAdapters.AccelerateItemConfig;
import com.tencent.assistant.ScreenAdapters.ScreenAdapterFactory;
import com.tencent.assistant.ScreenAdapters.ScreenAdapterHelper;
import com.tencent.assistant.ScreenAdapters.ScreenAdapterLocation;
import com.tencent.assistant.category.GridListAdapterBase;
import com.tencent.assistant.category.RelayoutTool;
import com.tencent.assistant.plugin.PluginProxyUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import unnamed.AccelerateAdapterClearTask;
import unnamed.AccelerateAppComparator;
import unnamed.AccelerateItemListener;
import unnamed.AccelerateRefreshTask;

public abstract class AccelerateAdapter extends GridListAdapterBase {
	/**
	 * Raw list whose elements are cast to MobileAccelerateAppInfo wherever they are read.
	 */
	private List items = new ArrayList();

	private LayoutInflater inflater;

	private Context context;

	/**
	 * One listener instance is shared by every inflated item.
	 */
	private AccelerateListItem.ListViewItemEvent itemEvent = new AccelerateItemListener(this);

	public AccelerateItemConfig itemConfig;
	/**
	 * 比较其他
	 */
	private Comparator comparator = new AccelerateAppComparator(this);

	public static List getItems(AccelerateAdapter adapter) {
		return adapter.items;
	}

	public abstract boolean isAllSelected();

	public abstract void onSelectAllChanged(boolean selected);

	public abstract void onProcessChecked(String processName, boolean checked);

	/**
	 * The caller's list is copied, so later changes to it do not reach the adapter.
	 */
	public AccelerateAdapter(Context context, List items) {
		this.context = context;
		this.items.clear();
		this.items.addAll(items);
		sortItems();

		this.inflater = LayoutInflater.from(context);

		this.itemConfig = new AccelerateItemConfig(this.context, 1);

	}

	/**
	 * Only the first call with a non-zero height sets totalSize while it is zero or less; width is
	 * not used.
	 */
	public void updateItemConfig(int width, int height) {
		if (height == 0 || this.itemConfig == null)
			return;
		if (this.itemConfig.totalSize <= 0.0F) {
			this.itemConfig.totalSize = height;
			ScreenAdapterFactory.getInstance().applyConfig(this.itemConfig);
		}
	}

	/**
	 * The task runs on the main handler's thread rather than the caller's.
	 */
	public void postRefresh() {
		PluginProxyUtils.getMainHandler().post(new AccelerateAdapterClearTask(this));
	}

	public void postNotifyChanged() {
		PluginProxyUtils.getMainHandler().post(new AccelerateRefreshTask(this));
	}

	public int countSelected() {
		int count = 0;
		for (MobileAccelerateAppInfo info : (List<MobileAccelerateAppInfo>) this.items) {
			if (info.isSelected()) {
				count++;
			}
		}
		return count;
	}

	/**
	 * Drops the rows that were just accelerated (checked, so not isSelected), keeping the protected
	 * ones.
	 */
	public void removeSelectedItems() {
		// The kept rows stay in their current order and are not re-sorted.
		List kept = new ArrayList();
		for (MobileAccelerateAppInfo info : (List<MobileAccelerateAppInfo>) this.items) {
			if (info.isSelected()) {
				kept.add(info);
			}
		}
		this.items.clear();
		this.items.addAll(kept);
		notifyDataSetChanged();
	}

	public void addItems(List newItems) {
		this.items.addAll(newItems);

		sortItems();

		notifyDataSetChanged();
	}

	/**
	 * E.g. items A selected, B not, C selected become B, then A and C in comparator order;
	 * Collections.sort is stable, so equal rows keep their order.
	 */
	private void sortItems() {
		List selectedList = new ArrayList();
		List unSelectedList = new ArrayList();

		for (MobileAccelerateAppInfo info : (List<MobileAccelerateAppInfo>) this.items) {
			if (info.isSelected())
				selectedList.add(info);
			else {
				unSelectedList.add(info);
			}
		}

		Collections.sort(selectedList, this.comparator);
		Collections.sort(unSelectedList, this.comparator);

		this.items.clear();
		this.items.addAll(unSelectedList);
		this.items.addAll(selectedList);
	}

	@Override
	public short getColumnCount(int position) {
		return 1;
	}

	@Override
	public int getDataCount() {
		return this.items.size();
	}

	/**
	 * Any position outside the list, or an empty list, yields null instead of throwing.
	 */
	public Object getItemAt(int position) {
		if ((this.items == null) || (this.items.size() <= 0) || (position < 0)
				|| (position >= this.items.size()))
			return null;

		return this.items.get(position);
	}

	@Override
	public View getCellView(int position, View convertView, ViewGroup parent) {
		MobileAccelerateAppInfo data = (MobileAccelerateAppInfo) getItemAt(position);
		// An out-of-range position returns the recycled view unchanged, which may be null.
		if (data == null) {
			return convertView;
		}
		AccelerateListItem listItem = null;
		boolean newCreate = false;
		if (this.context == null)
			return null;
		if (convertView == null) {
			listItem = (AccelerateListItem) View.inflate(this.context,
					R.layout.accelerate_list_item, null);

			listItem.setListViewItemEvent(this.itemEvent);
			newCreate = true;
		} else {
			// A recycled view of another type is not reused; null is returned.
			if ((convertView instanceof AccelerateListItem))
				listItem = (AccelerateListItem) convertView;
			else {
				return null;
			}
		}
		listItem.fillValue(position, data);

		relayoutItem(position, listItem, newCreate);
		return listItem;
	}

	private void relayoutItem(int position, View convertView, boolean newCreate) {
		if (this.itemConfig != null) {
			ScreenAdapterHelper.applyLayout(ScreenAdapterLocation.computeLocation(position,
					getDataCount(), getColumnCount(-1)), convertView, this.itemConfig, true);

			// Scaling is applied only to newly inflated views, so recycled views are not scaled
			// twice.
			if (newCreate)
				RelayoutTool.relayoutViewHierarchy(convertView, this.itemConfig.scale / this.itemConfig.scale2, false);
		}
	}
}
