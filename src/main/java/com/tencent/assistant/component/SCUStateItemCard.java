/*
 * Draws one category row of the cleanup list for a given stage. fillValue stores the item, then
 * uses the stage, the item's state and its sizes to decide between a progress bar and a status
 * icon, and it picks a status string. The child views are looked up once in onFinishInflate.
 * setStateType should be called before fillValue, since every branch reads stateType.
 */
package com.tencent.assistant.component;
import com.tencent.qqappmarket.hd.R;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.assistant.spacecleanup.SpaceCleanItem;
import com.tencent.assistant.spacecleanup.SpaceCleanItem.State;
import com.tencent.assistant.utils.MemoryUtils;

public class SCUStateItemCard extends RelativeLayout {
	public static enum StateType
	{
		Scanning,
		Cleaning,
		CleanFinished
	}
	
	
	public void setStateType(StateType type)
	{
		this.stateType = type;
	}
	
	public SCUStateItemCard(Context context) {
		super(context);
	}

	public SCUStateItemCard(Context context,AttributeSet attrs) {
		super(context,attrs);
	}

	public SCUStateItemCard(Context context,AttributeSet attrs,int defStyle) {
		super(context,attrs,defStyle);
	}
	
	private ImageView icon;
	private TextView titleText;
	private TextView statusText;
	private ProgressBar progressBar;
	private SpaceCleanItem data ;
	
	private StateType stateType ;
	

	public SpaceCleanItem getData()
	{
		return data;
	}
	
	public void fillValue(SpaceCleanItem d)
	{
		// A null item leaves the previous data and views untouched.
		if(d == null)
			return;
		
		data = d;
		
		if(titleText != null)
		{
			titleText.setText(data.title);
		}
		
		
		boolean showProgress = (data.state == State.inProcess);
		
		// After cleaning, the bar is always hidden. While cleaning, it shows only if the item has
		// a selection and cleaned plus remaining is still below the selected size: selected 100,
		// cleaned 40 and remaining 30 give 70 < 100, so it shows. Otherwise the bar follows the
		// inProcess state.
		if(stateType == StateType.CleanFinished)
			showProgress = false;
		else if(stateType == StateType.Cleaning)
			showProgress = (data.totalSize != 0 && data.selectedSize != 0 && (data.cleanedSize + data.remainingSize < data.selectedSize));
		
		if(progressBar != null)
		{
			progressBar.setVisibility(showProgress ? VISIBLE:GONE);
		}
		
		
		// iconRes stays 0 when the bar is shown, and in that case the icon is hidden and no image
		// is set.
		int iconRes = 0;
		if(!showProgress)
		{
			 if(stateType == StateType.CleanFinished || stateType == StateType.Cleaning)
			{
				iconRes = R.drawable.scuplus_icon_cleanfinished;
			}
			else if(stateType == StateType.Scanning)
			{
				// During scanning, a warning state gets the suggest icon and any other settled
				// state gets the finished icon.
				iconRes = (data.state == State.warning) ? 
						R.drawable.scuplus_icon_suggest : R.drawable.scuplus_icon_cleanfinished;
			}
		}
		
		if(icon != null)
		{
			icon.setVisibility(showProgress ? GONE:VISIBLE);
			if(!showProgress)
			{
				icon.setImageResource(iconRes);
			}
		}
		
		
		//status text
		String statusStr = "";
		if(stateType == StateType.Scanning)
		{
			// A running item with nothing found yet shows the scanning label, a settled item with
			// size 0 shows not found, and any other item shows its formatted total.
			if(showProgress && data.totalSize == 0)
				statusStr = getContext().getString(R.string.scan_state_scanning);
			else if(data.totalSize == 0)
				statusStr = getContext().getString(R.string.comm_state_notfound);
			else
				statusStr = MemoryUtils.formatBytes(data.totalSize);
		}
		else if(stateType == StateType.Cleaning)
		{
			// The cleaning and finished branches follow the same rule: nothing found, then nothing
			// selected (skipped), otherwise the cleaned amount inserted into the template.
			if(data.totalSize == 0)
				statusStr = getContext().getString(R.string.comm_state_notfound);
			else if(data.selectedSize == 0)
				statusStr = getContext().getString(R.string.comm_state_skipped);
			else
			{
				statusStr = getContext().getString(R.string.comm_state_cleaned_template);
				statusStr = String.format(statusStr,
						MemoryUtils.formatBytes(data.cleanedSize));
			}
		}
		else if(stateType == StateType.CleanFinished)
		{
			
			if(data.totalSize == 0)
				statusStr = getContext().getString(R.string.comm_state_notfound);
			else if(data.selectedSize == 0)
				statusStr = getContext().getString(R.string.comm_state_skipped);
			else
			{
				statusStr = getContext().getString(R.string.comm_state_cleaned_template);
				statusStr = String.format(statusStr,
						MemoryUtils.formatBytes(data.cleanedSize));
			}
		}
		
		if(statusText != null)
		{
			statusText.setText(statusStr);
		}
		
	}
	
	/**
	 * Called from onFinishInflate. Until then these fields are null, and fillValue skips each
	 * missing view.
	 */
	private void bindViews()
	{
		icon = (ImageView)findViewById(R.id.state);
		titleText = (TextView)findViewById(R.id.title);
		statusText = (TextView)findViewById(R.id.value);
		progressBar = (ProgressBar)findViewById(R.id.progress);
	}
	
	
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		if(isInEditMode()) return;
		bindViews();
	}
	
}
