/*
 * Adds the refresh list view shared by the acceleration screens, plus a helper that attaches an
 * adapter sized to this view's current height and the content width.
 */
package com.tordabex.accelerate.support.view2;

import android.content.Context;
import android.util.AttributeSet;

import com.tordabex.accelerate.adpter.AccelerateAdapter;
import com.tencent.assistant.component.txscrollview.TXRefreshListView;
import com.tencent.assistant.utils.ViewUtils;

/**
 * 加速界面 SimpleBase 类
 */
public abstract class AccelerateSimpleBaseView extends AccelerateBaseView {

	protected TXRefreshListView refreshListView;
	
	public AccelerateSimpleBaseView(Context context) {
		super(context);
	}

	public AccelerateSimpleBaseView(Context context, AttributeSet attrs,int defStyle) {
		super(context, attrs, defStyle);
	}

	public AccelerateSimpleBaseView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * 统一配置 Adapter
	 */
	public void createAdapter(AccelerateAdapter adapter) {
		if (refreshListView != null && adapter != null) {
			// getHeight is 0 before layout, so call this after the view has been measured for the
			// adapter to get a real height.
			adapter.updateItemConfig(getHeight(),(int) ViewUtils.getContentWidth());
			refreshListView.setAdapter(adapter);
		}
	}
	
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		
	}
}
