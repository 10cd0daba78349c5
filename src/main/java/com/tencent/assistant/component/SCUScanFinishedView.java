/*
 * Shows scan results as an expandable list of cleanable groups. A floating group bar mirrors a
 * group while scrolling, alongside a total-size label, a selected-size label and a clean button.
 * `setData` rebuilds the adapter from the data center, hides the bar and refreshes the total. The
 * scroll, group click/expand/collapse and data-change listener objects call back into the public
 * methods and static helpers. Expansion is tracked both by the list view and by each
 * `SpaceCleanItem`'s `expanded` flag, which `expandGroup` and `collapseGroup` set alongside the
 * list.
 */
package com.tencent.assistant.component;
import com.tencent.qqappmarket.hd.R;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.tencent.assistant.component.invalidater.ListViewScrollListener;
import com.tencent.assistant.component.txscrollview.TXExpandableListView;
import com.tencent.assistant.spacecleanup.SpaceCleanItem;
import com.tencent.assistant.spacecleanup.SpaceCleanUIDataCenter;
import com.tencent.assistant.spacecleanup.SpaceCleanupExpandListViewAdapter;
import com.tencent.assistant.utils.MemoryUtils;
import com.tencent.assistant.utils.ViewUtils;

import unnamed.GroupCollapseListener;
import unnamed.GroupExpandListener;
import unnamed.GroupHeaderClickListener;
import unnamed.PopBarClickListener;
import unnamed.PopGroupBarScrollListener;
import unnamed.ScanFinishedClickListener;
import unnamed.ScanFinishedDataChangeListener;

public class SCUScanFinishedView extends SCUBaseView {

	public boolean groupPinned;
	public TXExpandableListView expandableList;
	public SCUStateItemFinishCardGroup popGroupBar;
	public SpaceCleanupExpandListViewAdapter listAdapter; 
	
	TextView sizeText;
	TextView countText;
	View clearButton;
	/**
	 * Starts at -1 and changes only when a listener records a group position through
	 * `setLastGroupPos`.
	 */
	private int lastGroupPos = -1;
	private int groupCount = 0;
	
	/**
	 * The same scroll listener serves as the list's scroll listener and as the adapter's
	 * invalidater.
	 */
	private ListViewScrollListener scrollListener = new PopGroupBarScrollListener(this);
	
	/**
	 * Shared by the adapter and the floating bar, so changes made from either reach one handler.
	 */
	private SCUScanFinishedView.INotifyDataChange dataChangeListener = new ScanFinishedDataChangeListener(this);
	
	public SCUScanFinishedView(Context context) {
		super(context);
		initPaths(context);
	}
	
	public SCUScanFinishedView(Context context,AttributeSet attrs) {
		super(context, attrs);
		initPaths(context);
	}
	
	public SCUScanFinishedView(Context context,AttributeSet attrs,int defStyle) {
		super(context, attrs,defStyle);
		initPaths(context);
	}
	
		public static void invokeRefreshTotal(SCUScanFinishedView view) {
		view.refreshTotalSize();
	}

	public static void setLastGroupPos(SCUScanFinishedView view, int pos) {
		view.lastGroupPos = pos;
	}

	/**
	 * Builds a fresh adapter on every call, replacing the list's previous one. The view's current
	 * height is passed in, and it is zero if layout has not happened yet.
	 */
	private void refreshAdapter() {
		if(expandableList != null ) {
			listAdapter = new SpaceCleanupExpandListViewAdapter(expandableList.getContext(), dataCenter);
			listAdapter.setInvalidater(scrollListener);
			listAdapter.setNotifyDataChangeListener(dataChangeListener);
	        if (listAdapter != null) {
	            listAdapter.updateConfigHeights(getHeight(),(int)ViewUtils.getContentWidth());
	            expandableList.setAdapter(listAdapter);
	        }
		}
	}
	
	public void refreshData() {
		if(listAdapter != null) {
			listAdapter.notifyDataSetChanged();
		}
	}
	
	/**
	 * Writes only when the total is positive, so a zero total leaves the previous text; it needs a
	 * non-null data center.
	 */
	private void refreshSizeLabel() {
		long totalSize = dataCenter.getAllTotalSize();
		if(countText != null) {
			if(totalSize > 0) {
				String hint = getContext().getString(R.string.space_cleanup_result_total);
				countText.setText(String.format(hint, MemoryUtils.formatBytes(totalSize)));
			}
		}
	}
	
	/**
	 * Despite its name, this shows the selected size, the amount a clean would remove.
	 */
	private void refreshTotalSize() {
		long totalSize = dataCenter.getAllSelectedSize();
		if(sizeText != null) {
			sizeText.setText(MemoryUtils.formatBytes(totalSize));
		}
	}
	
	@Override
	public void setData(SpaceCleanUIDataCenter data) {
		super.setData(data);
		Log.d("dev", "scuScanFinish setData !!!");
		if(expandableList != null ) {
			refreshAdapter();
		}
		if(listAdapter != null) {
			groupCount = listAdapter.getGroupCount();
		}
		// After new data the bar stays hidden until `updatePopBar` shows it for a group.
		showPopGroupBar(false);
		refreshSizeLabel();
	}
	
	private void initPaths(Context context) {
		path1 = "_1_13";
		path2 = "_2_39";
	}
	
	/**
	 * Makes the bar visible before filling it, so it shows even if the data center or the item is
	 * missing.
	 */
	public void updatePopBar(int groupPos) {
		showPopGroupBar(true);
		if(dataCenter != null) {
			SpaceCleanItem item = (SpaceCleanItem) dataCenter.getGroup(groupPos);
			if(item != null && popGroupBar != null) {
				popGroupBar.updateValue(item);
			}
		}
	}
	
	public void expandAllGroup() {
		if(listAdapter != null && expandableList != null) {
			// This calls the list directly rather than `expandGroup`, so the items' `expanded`
			// flags are not changed. `collapseAllGroup` goes through `collapseGroup` and does
			// clear them.
			for(int index = 0;index < listAdapter.getGroupCount();++index) {
				expandableList.expandGroup(index);
			}
		}
	}
	
	public void collapseAllGroup() {
		if(listAdapter != null && expandableList != null) {
			for(int index = 0;index < listAdapter.getGroupCount();++index) {
				collapseGroup(index);
			}
		}
	}
	
	public void expandGroup(int groupPos) {
		if(expandableList != null && listAdapter != null) {
			// Positions at or past the current group count are ignored.
			if(groupPos < listAdapter.getGroupCount()) {
				SpaceCleanItem group = (SpaceCleanItem) listAdapter.getGroup(groupPos);
				if(group != null) {
					group.expanded = true;
				}
				expandableList.expandGroup(groupPos);
			}
		}
	}
	
	public void collapseGroup(int groupPos) {
		if(expandableList != null && listAdapter != null) {
			if(groupPos < listAdapter.getGroupCount()) {
				SpaceCleanItem group = (SpaceCleanItem) listAdapter.getGroup(groupPos);
				if(group != null) {
					group.expanded = false;
				}
				expandableList.collapseGroup(groupPos);
			}
		}
	}
	
	public boolean isGroupExpanded(int groupPos) {
		if(expandableList != null) {
			return expandableList.isGroupExpanded(groupPos);
		}
		return false;
	}
	
	/**
	 * Flips the item's flag, finds its position and expands or collapses according to the list's
	 * actual state; `expandGroup`/`collapseGroup` then set the flag again to match. Example: a
	 * collapsed group flagged false becomes true and is expanded.
	 */
	public void toggleGroupOnPopBar() {
		if(popGroupBar != null) {
			SpaceCleanItem item = popGroupBar.getData();
			if(item != null && dataCenter != null) {
				item.expanded = !item.expanded;
				int groupPos = dataCenter.indexOfItem(item);
				if(isGroupExpanded(groupPos)) {
					collapseGroup(groupPos);
				} else {
					expandGroup(groupPos);
				}
			}
		}
	}
	
	public void showPopGroupBar(boolean show) {
		if(popGroupBar != null) {
			if(show) {
				if(popGroupBar.getVisibility() != View.VISIBLE) {
					popGroupBar.setVisibility(VISIBLE);
				}
			} else {
				if(popGroupBar.getVisibility() != View.GONE) {
					popGroupBar.setVisibility(GONE);
				}
			}
		}
	}
	
	/**
	 * Probes the list at x=0, y=100 pixels, converts the flat row found there to a packed position
	 * and extracts its group, so a child row reports its parent. Returns -1 when no row is at that
	 * point.
	 */
	public int getIndicatorGroupPos() {
		int pos = -1;
		if(expandableList != null) {
			pos = expandableList.pointToPosition(0, 100);
			if(pos != -1) {
		        long packedPos = expandableList.getExpandableListPosition(pos);
		        pos = ExpandableListView.getPackedPositionGroup(packedPos);
			}
		}
		return pos;
	}
	
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		
		if(isInEditMode()) return;
		
		// The bar and the list are used without null checks, unlike the labels, so the layout must
		// contain both ids.
		popGroupBar = (SCUStateItemFinishCardGroup) findViewById(R.id.scu_pop_group_bar);
		popGroupBar.setINotifyDataChange(dataChangeListener);
		popGroupBar.setOnClickListener(new PopBarClickListener(this));
		expandableList = (TXExpandableListView) findViewById(R.id.scu_scan_finished_expandable_listview);
		expandableList.setOnGroupClickListener(new GroupHeaderClickListener(this));
		expandableList.setOnGroupExpandListener(new GroupExpandListener(this));
		expandableList.setOnGroupCollapseListener(new GroupCollapseListener(this));
		expandableList.setOnScrollListener(scrollListener);
		if(dataCenter != null) {
			refreshAdapter();
		}
		sizeText = (TextView) findViewById(R.id.scu_scan_finished_text_size);
		countText = (TextView) findViewById(R.id.scu_scan_finished_text_count);
		clearButton = findViewById(R.id.scu_scan_finished_clean_button);
		if(clearButton != null) {
			clearButton.setOnClickListener(new ScanFinishedClickListener(this));
		}
		contentView = findViewById(R.id.scu_scan_finished_container);
		relayoutContent();
	}

	public void onReshow() {
		// Resets the shared static dialog flag before refreshing labels, collapsing every group
		// and redrawing the list and the bar.
		SpaceCleanUIDataCenter.isDialogShowing = false;
		Log.d("dev", "ScuFinish onReshow>>>>");
		refreshSizeLabel();
		refreshTotalSize();
		collapseAllGroup();
		if(listAdapter != null) {
			listAdapter.notifyDataSetChanged();
		}
		if(popGroupBar != null) {
			popGroupBar.update();
		}
	}

	/**
	 * Callbacks fired when a single child row or a whole group changes.
	 */
	public interface INotifyDataChange {
	    void childChange(SpaceCleanUIDataCenter.ScanFinishedChildModel childModel);

	    void groupChange(SpaceCleanItem groupModel);
	}
}
