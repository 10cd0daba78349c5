/*
 * ListView that draws an extra header view over its top edge, pinned while the list scrolls. The
 * header is measured and laid out alongside the list. After each layout, the adapter decides for
 * the first visible position whether the header is hidden, shown at the top, or pushed up. The
 * adapter must implement PinnedHeaderAdapter. dispatchDraw then draws the header after the list's
 * children, so it appears on top of them.
 */
package com.tencent.assistant.component.txscrollview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

public class PinnedHeaderListView extends ListView {
	
	private PinnedHeaderAdapter pinnedAdapter;
	
	private View pinnedHeader;
	
	private float pinnedHeaderOffset;
	
	private int pinnedHeaderWidth;
	
	private int pinnedHeaderHeight;
	
	private boolean drawPinnedHeader = true;
	
	public PinnedHeaderListView(Context context, AttributeSet atts, int defStyle) {
		super(context, atts, defStyle);
	}
	
	public PinnedHeaderListView(Context context, AttributeSet atts){
		super(context, atts);
	}
	
	public PinnedHeaderListView(Context context){
		super(context);
	}
	
	public void setPinnedHeader(View pinnedView, float offset){
		pinnedHeader = pinnedView;
		pinnedHeaderOffset = offset;
		
		// Makes onMeasure and onLayout size and place the new header.
		requestLayout();
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		super.setAdapter(adapter);
		
		// The cast throws ClassCastException for any adapter that does not implement
		// PinnedHeaderAdapter.
		pinnedAdapter = (PinnedHeaderAdapter)adapter;
		
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		
		if (pinnedHeader != null){
			// Measured with the list's own specs; the width and height are reused by every header
			// layout call below.
			measureChild(pinnedHeader, widthMeasureSpec, heightMeasureSpec);
			pinnedHeaderWidth = pinnedHeader.getMeasuredWidth();
			pinnedHeaderHeight = pinnedHeader.getMeasuredHeight();
		}
		
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		
		if (pinnedHeader != null){
			pinnedHeader.layout(0, 0, pinnedHeaderWidth, pinnedHeaderHeight);
			// Refreshes the header state for the current first visible position after each layout
			// pass.
			controlPinnedHeader(getFirstVisiblePosition());
		}
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		try {
			
			if (pinnedHeader != null && drawPinnedHeader){
				// Drawn after super.dispatchDraw so it covers the rows; any exception while
				// drawing is printed, not rethrown.
				drawChild(canvas, pinnedHeader, getDrawingTime());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void controlPinnedHeader(int position){
		if (pinnedHeader == null){
			return;
		}
		// Requires setAdapter to have been called, since pinnedAdapter is read without a null
		// check.
		switch (pinnedAdapter.getPinnedHeaderState(position)){
		case PinnedHeaderAdapter.PINNED_HEADER_GONE: {
			drawPinnedHeader = false;
			break;
		}
		
		case PinnedHeaderAdapter.PINNED_HEADER_VISIBLE: {
			pinnedAdapter.configurePinnedHeader(pinnedHeader, position, 0);
			drawPinnedHeader = true;
			pinnedHeader.layout(0, 0, pinnedHeaderWidth, pinnedHeaderHeight);
			break;
		}
		
		case PinnedHeaderAdapter.PINNED_HEADER_PUSHED_UP: {
			pinnedAdapter.configurePinnedHeader(pinnedHeader, position, 0);
			drawPinnedHeader = true;
			
			View firstView = getChildAt(0);
			if (firstView != null) {
				int bottom = firstView.getBottom();
				int headerHeight = pinnedHeader.getHeight();
				int y;
				// Slides the header up by the overlap. For example, header height 40 and a
				// first-row bottom of 25 give y = -15, so the header spans -15 to 25 and ends at
				// the row's bottom edge.
				if (bottom < headerHeight) {
					y = (bottom - headerHeight);
				} else {
					y = 0;
				}
				// Re-lays out only when the top actually changes, avoiding repeated layout calls
				// while scrolling.
				if (pinnedHeader.getTop() != y) {
					pinnedHeader.layout(0, y, pinnedHeaderWidth, pinnedHeaderHeight + y);
				}
			}
			break;
		}
		}
		
	}

	public interface PinnedHeaderAdapter {

		static final int PINNED_HEADER_GONE = 0;
		static final int PINNED_HEADER_VISIBLE = 1;
		static final int PINNED_HEADER_PUSHED_UP = 2;
		

		void configurePinnedHeader(View header, int position, int alpha);
		int getPinnedHeaderState(int position);
	}
}
