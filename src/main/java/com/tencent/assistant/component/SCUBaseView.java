/*
 * Base for space-cleanup views: it holds the data center, view listener and two path strings that
 * subclasses read, and turns an ItemConfig into a scale factor. getItemSize computes the scale on
 * first use from the item-width dimension and the content width through ScreenAdapterFactory, then
 * reuses it. relayoutContent applies that scale to contentView's whole hierarchy.
 */
package com.tencent.assistant.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.tencent.assistant.ScreenAdapters.ItemConfig;
import com.tencent.assistant.ScreenAdapters.ScreenAdapterFactory;
import com.tencent.assistant.category.RelayoutTool;
import com.tencent.assistant.spacecleanup.SpaceCleanUIDataCenter;
import com.tencent.assistant.spacecleanup.SpaceCleanupViewListener;
import com.tencent.assistant.utils.ViewUtils;
import com.tencent.qqappmarket.hd.R;

/**空间清理视图的基类*/
public class SCUBaseView extends RelativeLayout {
	
	protected View contentView;
	private final ItemConfig itemConfig = new ItemConfig(1);
	protected boolean isLaidOut;
	public SpaceCleanUIDataCenter dataCenter;
	public SpaceCleanupViewListener viewListener;
	public String path1;
	public String path2;
	
	public void setViewListener(SpaceCleanupViewListener listener) {
        viewListener = listener;
    }
	
	public void setData(SpaceCleanUIDataCenter mDataCenter){
		dataCenter = mDataCenter;
	}
	
	/**
	 * Stores the new data center exactly as setData does; subclasses can override it to react to
	 * the change.
	 */
	public void onDetailChange(SpaceCleanUIDataCenter mDataCenter){
		dataCenter = mDataCenter;
	}

	
	public SCUBaseView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public SCUBaseView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
  
	public SCUBaseView(Context context) {
		super(context);
	}
	//按缩放比例重新布局内容视图，只做一次
	protected void relayoutContent() {
		// Waits until the scale is positive, then marks the work done even if contentView is still
		// null, so subclasses must assign contentView before the first call.
		if (!isLaidOut && getItemSize() > 0.0f) {
			if (contentView != null) {
				RelayoutTool.relayoutViewHierarchy(contentView, getItemSize(), true);
			}
			isLaidOut = true;
		}
	}
	
	
	

	/**
	 * Once applyConfig leaves a positive scale it is reused; while the scale stays 0 or below,
	 * each call fills the config again and reapplies it.
	 */
	public float getItemSize() {
		float scale;
		if (itemConfig.getScale() > 0.0f){
			//Scale已设置
			scale = itemConfig.getScale();
		}else{
			//设置ItemConfig的信息并计算缩放比例
			itemConfig.itemWidth = getResources().getDimension(R.dimen.accelerate_base_view_item_width);
			itemConfig.totalSize = ViewUtils.getContentWidth();
			ScreenAdapterFactory.getInstance().applyConfig(itemConfig);
			scale = itemConfig.getScale();
		}
		return scale;
	}
}
