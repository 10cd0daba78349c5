/*
 * Base for simple cleanup-stage views that show one TXRefreshListView backed by a
 * SpacecleanupListAdapter. Subclasses bind listView and progressBar, and they name their stage
 * through getStateType, which is passed into the adapter. setData and inflation can happen in
 * either order, because the adapter is built as soon as both the list and the data center exist.
 * Later detail updates refresh its cards.
 */
package com.tencent.assistant.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import com.tencent.assistant.component.SCUStateItemCard.StateType;
import com.tencent.assistant.component.txscrollview.TXRefreshListView;
import com.tencent.assistant.spacecleanup.SpaceCleanUIDataCenter;
import com.tencent.assistant.spacecleanup.SpacecleanupListAdapter;
import com.tencent.assistant.utils.ViewUtils;

/* 最简单的SCUBaseView
 * 
 * */
public abstract class SCUSimpleBaseView extends SCUBaseView{

	protected TXRefreshListView listView;
	protected ProgressBar progressBar;
	protected SpacecleanupListAdapter adapter;
	
	
	public SCUSimpleBaseView(Context context)
	{
		super(context);
	}
	public SCUSimpleBaseView(Context context,AttributeSet attrs)
	{
		super(context,attrs);
	}
	public SCUSimpleBaseView(Context context,AttributeSet attrs,int defStyle)
	{
		super(context,attrs,defStyle);
	}
	
	
	protected abstract StateType getStateType() ;
	
	protected void setupAdapter()
	{
		if(listView != null)
		{
			adapter = new SpacecleanupListAdapter(listView.getContext(), 
											getStateType(), dataCenter);
			
			if(adapter != null)
			{
				// Item height comes from the view's current height, so a call made before layout
				// passes 0.
				adapter.setItemHeight(getHeight(),(int)ViewUtils.getContentWidth());
				listView.setAdapter(adapter);
			}
		}
	}

	
	@Override
	public void setData(SpaceCleanUIDataCenter dataCenter) {

		super.setData(dataCenter);

		if(listView != null)
			setupAdapter();
		
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();


		if(isInEditMode()) return;
		
	}
	
	public void onProgressChange(int progress)
	{
		// Progress is capped at 99 so the bar never shows full; for example, 120 becomes 99.
		if(progress > 99)
			progress = 99;
		
		if(progressBar != null)
			progressBar.setProgress(progress);
	}
	
	
	
	@Override
	public void onDetailChange(SpaceCleanUIDataCenter dataCenter) {
		super.onDetailChange(dataCenter);
		
		if(adapter != null)
			adapter.refreshCards(dataCenter);
		
	}
	
	public void reset(SpaceCleanUIDataCenter dataCenter) 
	{
		// Details are redrawn first and progress then goes back to 0, and any subclass overrides
		// of both hooks run here too.
		onDetailChange(dataCenter);
		onProgressChange(0);
	}
	
}
