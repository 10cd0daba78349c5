/*
 * Shows the scanning stage of the space-cleanup screen. After inflation it binds the list, the
 * size text, the percentage text, the progress bar, the cancel button and the result view, and it
 * builds the list adapter if a data center is already set. onProgressChange lets the base class
 * move the bar, then fills the percentage template. onDetailChange recolors the content background
 * from the total size found and shows that size as text. reset shows the cancel button and hides
 * the result view, after the base class has refreshed the details and set progress back to 0.
 */
package com.tencent.assistant.component;
import com.tencent.qqappmarket.hd.R;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.tencent.assistant.component.SCUStateItemCard.StateType;
import com.tencent.assistant.component.txscrollview.TXRefreshListView;
import com.tencent.assistant.spacecleanup.HeaderColorEvaluator;
import com.tencent.assistant.spacecleanup.SpaceCleanUIDataCenter;
import com.tencent.assistant.utils.MemoryUtils;

import unnamed.ScanningViewClickListener;

public class SCUScanningView extends SCUSimpleBaseView{

	
	
	public SCUScanningView(Context context)
	{
		super(context);
		initPaths(context);
	}
	public SCUScanningView(Context context,AttributeSet attrs)
	{
		super(context,attrs);
		initPaths(context);
	}
	public SCUScanningView(Context context, AttributeSet attrs, int defStyle) {
		super(context,attrs,defStyle);
		initPaths(context);
	}
	
	

	TextView sizeText;
	TextView progressText;
	private HeaderColorEvaluator colorEvaluator = null;
	
	public View cancelButton;
	public View resultView;
	
	
	
	
	@Override
	protected StateType getStateType() {
		return StateType.Scanning;
	}
	
	
	
	/**
	 * Every constructor calls this, so the two inherited path fields hold these fixed values
	 * before inflation finishes.
	 */
	private void initPaths(Context context)
	{
		path1 = "_1_13";
		path2 = "_2_39";
	}
	
	
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		
		if(isInEditMode()) return;
		
		int colorStart = getContext().getResources().getColor(R.color.scuplus_scanning_color_high);
		int colorFinish = getContext().getResources().getColor(R.color.scuplus_scanning_color_low);
		// The color range covers 0 to 300 * 1024 * 1024 = 314,572,800 bytes, and onDetailChange
		// passes the total found size into it.
		colorEvaluator = new HeaderColorEvaluator(colorStart,colorFinish,0,300 * 1024 * 1024);
		listView = (TXRefreshListView) findViewById(R.id.listview);
		
		// If setData ran before inflation, listView was still null and the base class skipped
		// setupAdapter, so the adapter is built here instead.
		if(dataCenter != null)
			setupAdapter();
		
		sizeText = (TextView)findViewById(R.id.size);
		progressText = (TextView)findViewById(R.id.percentage);
		progressBar = (ProgressBar)findViewById(R.id.progressbar);
		resultView = findViewById(R.id.layout);
		cancelButton = findViewById(R.id.cancel_scan);
		if(cancelButton != null)
		{
			cancelButton.setOnClickListener(new ScanningViewClickListener(this));
		}
		
		contentView = findViewById(R.id.content);
		
		relayoutContent();
	}
	
	
	@Override
	public void onProgressChange(int progress)
	{
		super.onProgressChange(progress);
		
		if(progressText != null)
		{
			// The raw progress is formatted here, while the base class caps only its own copy for
			// the bar, so a value of 100 shows as 100 in the text while the bar stays at 99.
			String progressTmpl = getContext().getString(R.string.scan_progress_tmpl);
			progressTmpl = String.format(progressTmpl, progress);
			progressText.setText(progressTmpl);
		}
		
	}
	
	@Override
	public void onDetailChange(SpaceCleanUIDataCenter dataCenter) {
		super.onDetailChange(dataCenter);
		
		long totalSizeBytes = dataCenter.getAllTotalSize();
		
		if(colorEvaluator != null && contentView != null) 
		{
			contentView.setBackgroundColor(colorEvaluator.getColor(totalSizeBytes));
		}
		
		if(sizeText != null)
		{
			sizeText.setText(MemoryUtils.formatBytes(totalSizeBytes));
		}
		
	}
	
	@Override
	public void reset(SpaceCleanUIDataCenter dataCenter) 
	{
		super.reset(dataCenter);
		
		if(cancelButton != null)
			cancelButton.setVisibility(View.VISIBLE);
		if(resultView != null)
			resultView.setVisibility(View.GONE);
		
	}

	
}
