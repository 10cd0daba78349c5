/*
 * Hosts a GridView as the scroll container's content and forwards adapter, spacing, column,
 * selector and click settings to it. canScrollStart and canScrollEnd answer the base class's edge
 * checks with the same tests the list versions use. A missing or empty adapter counts as being at
 * both edges.
 */
package com.tencent.assistant.component.txscrollview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListAdapter;

public class TXGridView extends TXScrollViewBase {

	@Override
	protected View createContentView(Context context) {
		return createGridView(context);
	}

	public TXGridView(Context context) {
		super(context, ScrollDirection.SCROLL_DIRECTION_VERTICAL, ScrollMode.NONE);
	}
	
	public TXGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setAdapter(ListAdapter listAdapter) {
		// A null adapter is ignored and the current one stays.
		if (null != listAdapter) {
			((GridView)contentView).setAdapter(listAdapter);
		}
	}
	
	public ListAdapter getAdapter(){
		return ((GridView)contentView).getAdapter();
	}

	public void setSelector(Drawable drawable) {
		// Skips when the grid is missing or the drawable is null.
		if (null != contentView && null != drawable) {
			((GridView)contentView).setSelector(drawable);
		}
	}
	
	public void setHorizontalSpacing(int width){
		((GridView)contentView).setHorizontalSpacing(width);
	}
	
	public void setVerticalSpacing(int height){
		((GridView)contentView).setVerticalSpacing(height);
	}
	
	public void setOnItemClickListener(AdapterView.OnItemClickListener itemClickListener){
		((GridView)contentView).setOnItemClickListener(itemClickListener);
	}
	
	public void setNumColumns(int num){
		((GridView)contentView).setNumColumns(num);
	}
	
	@Override
	protected boolean canScrollStart() {
		boolean canScroll = false;
		Adapter adapter = ((GridView)contentView).getAdapter();
		if (adapter == null || adapter.isEmpty()) {
			canScroll = true;
		} else if (((GridView)contentView).getFirstVisiblePosition() <= 1) {
			View firstVisibleChild = ((GridView)contentView).getChildAt(0);
			if (firstVisibleChild != null) {
				canScroll = firstVisibleChild.getTop() >= ((GridView)contentView).getTop();
			}
		}
		return canScroll;
	}

	@Override
	protected boolean canScrollEnd() {
		boolean canScroll = false;
		Adapter adapter = ((GridView)contentView).getAdapter();
		if (adapter == null || adapter.isEmpty()) {
			canScroll = true;
		} else {
			int lastItemPosition = ((GridView)contentView).getCount() - 1;
			int lastVisiblePosition = ((GridView)contentView).getLastVisiblePosition();
			// In a grid the last visible position is the last visible cell. With 10 cells it must
			// be 8 or 9, and that cell's bottom must not pass the grid's bottom.
			if (lastVisiblePosition >= lastItemPosition - 1) {
				final int childIndex = lastVisiblePosition - ((GridView)contentView).getFirstVisiblePosition();
				final View lastVisibleChild = ((GridView)contentView).getChildAt(childIndex);
				if (lastVisibleChild != null) {
					canScroll = lastVisibleChild.getBottom() <= ((GridView)contentView).getBottom();
				}
			}
		}
		return canScroll;
	}
	
	protected GridView createGridView(Context context) {
		return new GridView(context);
	}
}
