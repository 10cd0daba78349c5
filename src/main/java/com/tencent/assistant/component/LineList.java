/*
 * Adds one adapter view per item to this LinearLayout only when asked. The adapter is not
 * observed, so bindLinearLayout must be called after setAdapter and after every data change.
 */
package com.tencent.assistant.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

public final class LineList extends LinearLayout {
	
	private BaseAdapter adapter;
	private boolean limitComments = false;
	private View.OnClickListener itemClickListener = null; 
	
	public LineList(Context context) {
		super(context);
	}

	public LineList(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public LineList(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * The limit applies to the next bindLinearLayout call only.
	 */
	public void setCommentLimit(boolean state) {
		limitComments = state;
	}
	
	public void setOnItemClickedListener(OnClickListener l) {
		itemClickListener = l;
	}
	
	/**
	 * Rebuilds from scratch, asking the adapter for new views with null convertView and parent.
	 * With the limit set, 7 items give 3 lines, and the flag is cleared so the next call shows all
	 * 7. Every line gets the same click listener.
	 */
	public void bindLinearLayout() {
		if (adapter != null) {
			int lineCounts = adapter.getCount();
			this.removeAllViews();
			
	        if (limitComments) {
                limitComments = false;
                if (lineCounts >3)
                	lineCounts = 3;
            }
			
			// loop to draw lines.
	        View vl = null;
			for (int i=0; i<lineCounts; i++) {
				vl = adapter.getView(i, null, null);
				if(null != itemClickListener){
					vl.setOnClickListener(itemClickListener);
				}
				addView(vl,i);
			}
		}
	}
	
	public void setAdapter(BaseAdapter adapter) {
		this.adapter = adapter;
	}
}
