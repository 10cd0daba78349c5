/*
 * Shows the cleaning-in-progress panel. Inflation binds the list, the size and progress labels,
 * the progress bar and the container. Each data update arrives through `onDetailChange`, which
 * shows the cleaned byte count. It also turns cleaned plus remaining over selected into a
 * percentage and passes it to `onProgressChange`, where the base class handles it first and then
 * the percentage is formatted into the progress label.
 */
package com.tencent.assistant.component;
import com.tencent.qqappmarket.hd.R;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.tencent.assistant.component.txscrollview.TXRefreshListView;
import com.tencent.assistant.spacecleanup.SpaceCleanUIDataCenter;
import com.tencent.assistant.utils.MemoryUtils;

public class SCUCleaningView extends SCUSimpleBaseView {

	TextView sizeText;
	TextView progressText;
	
	@Override
	protected SCUStateItemCard.StateType getStateType() {
		return SCUStateItemCard.StateType.Cleaning;
	}

	public SCUCleaningView(Context context) {
		super(context);
	}
	
	public SCUCleaningView(Context context,AttributeSet attrs) {
		super(context, attrs);
	}
	
	public SCUCleaningView(Context context,AttributeSet attrs,int defStyle) {
		super(context, attrs,defStyle);
	}
	
	@Override
	public void onProgressChange(int progress) {
		super.onProgressChange(progress);
		// The integer percentage fills the placeholder of the cleaning-size hint string; the label
		// is skipped if it was not found in the layout.
		if(progressText != null) {
			String hint = getContext().getResources().getString(R.string.space_cleanup_cleaning_size_hint);
			String text = String.format(hint, progress);
			progressText.setText(text);
		}
	}
	
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		
		if(isInEditMode()) return;
		listView = (TXRefreshListView) findViewById(R.id.scu_cleaning_listview);
		if(dataCenter != null) {
			setupAdapter();
		}
		sizeText = (TextView) findViewById(R.id.scu_cleaning_text_size);
		progressText = (TextView) findViewById(R.id.scu_cleaning_text_progress);
		// The bar is stored in the inherited `progressBar` field rather than a local one.
		progressBar = (ProgressBar) findViewById(R.id.scu_cleaning_progress_bar);
		contentView = findViewById(R.id.scu_cleaning_container);
		relayoutContent();
	}
	
	@Override
	public void onDetailChange(SpaceCleanUIDataCenter data) {
		super.onDetailChange(data);
		
		long clearedSize = data.getAllCleanedSize();
		long remainingSize = data.getAllRemainingSize();
		long selectedSize = data.getAllSelectedSize();
		
		if(sizeText != null) {
			sizeText.setText(MemoryUtils.formatBytes(clearedSize));
		}
		// The sum is multiplied by 100 before dividing so the long arithmetic keeps precision, and
		// a selected size of zero yields 0 instead of dividing by zero. Example: cleared 300,
		// remaining 200, selected 1000 gives 100*500/1000 = 50.
		int progress = (int) (selectedSize == 0 ? 0 : (100 * (clearedSize + remainingSize) / selectedSize));
		onProgressChange(progress);
	}
}
