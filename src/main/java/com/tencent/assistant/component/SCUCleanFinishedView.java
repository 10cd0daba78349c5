/*
 * Shows the result panel after a space cleanup. Inflation binds the list, the two labels and the
 * action view. `setData` and `onReshow` both go through `refreshContent`, which reads the cleaned
 * and total sizes from the shared data center. It then rewrites the size label, the tip text and
 * the card adapter from those values.
 */
package com.tencent.assistant.component;
import com.tencent.qqappmarket.hd.R;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.tencent.assistant.component.txscrollview.TXRefreshListView;
import com.tencent.assistant.spacecleanup.SpaceCleanUIDataCenter;
import com.tencent.assistant.utils.MemoryUtils;

import unnamed.SCUCleanFinishedClickListener;

public class SCUCleanFinishedView extends SCUSimpleBaseView {

	TextView sizeText;
	TextView tipText;
	View actionView;
	
	public SCUCleanFinishedView(Context context) {
		super(context);
		initPaths(context);
	}
	
	public SCUCleanFinishedView(Context context,AttributeSet attrs) {
		super(context, attrs);
		initPaths(context);
	}
	
	public SCUCleanFinishedView(Context context,AttributeSet attrs,int defStyle) {
		super(context, attrs,defStyle);
		initPaths(context);
	}
	
	@Override
	protected SCUStateItemCard.StateType getStateType() {
		return SCUStateItemCard.StateType.CleanFinished;
	}

	/**
	 * Sets the inherited `path1`/`path2` tags that every constructor needs; the `context` argument
	 * is not read.
	 */
	private void initPaths(Context context) {
		path1 = "_1_13";
		path2 = "_2_39";
	}
	
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// In a layout editor preview nothing below runs, so no ids are looked up and no data is
		// touched.
		if(isInEditMode()) return;
		listView = (TXRefreshListView) findViewById(R.id.scu_clean_finished_listview);
		// The adapter can only be built here if `setData` already ran before inflation and left a
		// data center behind.
		if(dataCenter != null) {
			setupAdapter();
		}
		sizeText = (TextView) findViewById(R.id.scu_clear_finished_text_size);
		tipText = (TextView) findViewById(R.id.scu_clear_finished_text_tip);
		actionView = findViewById(R.id.scu_clear_finished_action);
		if(actionView != null) {
			actionView.setOnClickListener(new SCUCleanFinishedClickListener(this));
		}
		contentView = findViewById(R.id.scu_clean_finished_content);
		relayoutContent();
	}
	
	/**
	 * Precondition: `dataCenter` must already be set, because it is read without a null check, so
	 * `onReshow` has to come after `setData`.
	 */
	private void refreshContent() {
		
		long cleanedSize = dataCenter.getAllCleanedSize();
		long totalSize = dataCenter.getAllTotalSize();
		
		if(sizeText != null) {
			// A total of zero hides the size label and picks the no-data tip. Otherwise the
			// cleaned byte count is formatted by `MemoryUtils.formatBytes` into the placeholder of
			// the complete-size string.
			if(totalSize > 0) {
				String hint = getContext().getString(R.string.space_cleanup_result_complete_size);
				sizeText.setVisibility(VISIBLE);
				sizeText.setText(String.format(hint, MemoryUtils.formatBytes(cleanedSize)));
			} else {
				sizeText.setVisibility(GONE);
			}
		}
		if(tipText != null) {
			if(totalSize > 0) {
				tipText.setText(R.string.space_cleanup_result_complete_tips);
			} else {
				tipText.setText(R.string.space_cleanup_result_nodata_tips);
			}
		}
		// Cards are refreshed only once an adapter exists, which depends on `setupAdapter` having
		// run during inflation.
		if(adapter != null) {
			adapter.refreshCards(dataCenter);
		}
	}
	
	@Override
	public void setData(SpaceCleanUIDataCenter data) {
		super.setData(data);
		refreshContent();
	}
	
	public void onReshow() {
		refreshContent();
	}
}
