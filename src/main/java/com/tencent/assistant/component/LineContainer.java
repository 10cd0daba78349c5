/*
 * Lays out one child per adapter item inside a LinearLayout and reuses old children through a
 * recycle bin. setAdapter moves the data-set observer to the new adapter and rebuilds. The
 * observer created in each constructor rebuilds through accessPopulateViews when the adapter's
 * data changes. Each rebuild scraps all current children, then asks the adapter for every
 * position, offering the scrap view stored for that position.
 */
package com.tencent.assistant.component;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.tencent.assistant.category.InnerRecycleBin;
import com.tencent.assistant.category.LineAdapter;

import unnamed.LineContainerDataObserver;

public class LineContainer extends LinearLayout 
{
	private LineAdapter adapter;
    private InnerRecycleBin recycleBin;
    /**
     * The same instance is registered and unregistered, so setAdapter can detach it from the
     * previous adapter.
     */
    private DataSetObserver observer;
    
    // Accessor used by the data set observer
    public static void accessPopulateViews(LineContainer container) {
		container.populateViews();
	}
    
    public LineContainer(Context context) {
		super(context);

		recycleBin = new InnerRecycleBin();
		observer = new LineContainerDataObserver(this);
	}

	public LineContainer(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		recycleBin = new InnerRecycleBin();
		observer = new LineContainerDataObserver(this);
	}

	public LineContainer(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		
		recycleBin = new InnerRecycleBin();
		observer = new LineContainerDataObserver(this);
	}
	
	public LineAdapter getAdapter() {
		return adapter;
	}

	/**
	 * Unregistering first stops an old adapter from triggering rebuilds. With null, populateViews
	 * does nothing, so the existing children stay.
	 */
	public void setAdapter(LineAdapter adapter) {
		if (this.adapter != null) {
			this.adapter.unregisterDataSetObserver(observer);
		}
		this.adapter = adapter;
		if (this.adapter != null) {
			this.adapter.registerDataSetObserver(observer);
		}
		
		populateViews();
	}
	
	/**
	 * Every current child is put in the bin before removal; with no children nothing happens.
	 */
	private void clearViews()
	{
		final int count = getChildCount();
		if (count > 0) {
			for (int i = 0; i < count; i++) {
	            recycleBin.addScrapView(getChildAt(i));
	        }
	        removeAllViews();
		}
	}

	private void populateViews() {
		if (adapter != null) {
			clearViews();

	        View child = null;
	        LayoutParams lp;
	        View oldChild;
	        
			int count = adapter.getCount();
	        for (int i = 0; i < count; i++)
	        {
	            // The scrap for position i is offered for reuse. If the adapter returns a
	            // different view, the old one goes back to the bin. A null child adds nothing for
	            // that position.
	            oldChild = recycleBin.getScrapView(i);
	            child = adapter.getView(i, oldChild, this);
	            if (child != null) {
	            	lp = (LayoutParams) child.getLayoutParams();
	                // A child without layout params gets MATCH_PARENT in both directions.
	                if (lp == null) {
	                	lp = new LayoutParams(
	                            LayoutParams.MATCH_PARENT,
	                            LayoutParams.MATCH_PARENT
	                    );
	                }

	                if (child != oldChild && oldChild != null) {
	                	recycleBin.addScrapView(oldChild);
	                }
	                
	                addView(child, lp);
	            }
	        }
		}
	}
	
}
