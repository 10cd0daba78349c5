/*
 * Loads the best_app_adapter dimension resources into an ItemConfig at construction, with skType
 * passed to ItemConfig as its height argument. GiftConfig reads the identical entries, and
 * FriendCardConfig inherits this behaviour, so resizing any entry changes all three. A null
 * Context or Resources returns before assigning anything.
 */
package com.tencent.assistant.ScreenAdapters;

import android.content.Context;
import android.content.res.Resources;
import com.tencent.qqappmarket.hd.R;

public class HDCardConfig extends ItemConfig {
	
	public HDCardConfig(Context context,int skType) {
		super(skType);
		applyResources(context);
	}
	
	private void applyResources(Context context){
		if(context == null)
			return;
		
		Resources res = context.getResources();
		if(res == null)
			return;
		
		scale2 = 1.0f;
		
		//item宽度
		itemWidth = res.getDimension(R.dimen.best_app_adapter_item_width);
		//左空白
		paddingLeft = res.getDimension(R.dimen.best_app_adapter_padding_left);
		//item间距
		innerSpacing = res.getDimension(R.dimen.best_app_adapter_inner_spacing);
		//右空白
		paddingRight = res.getDimension(R.dimen.best_app_adapter_padding_right);
		
		//上边距
		paddingTop = res.getDimension(R.dimen.best_app_adapter_padding_top);
		
		//两边留白
		leftEdgeMargin = res.getDimension(R.dimen.best_app_adapter_left_edge_margin);
		rightEdgeMargin = res.getDimension(R.dimen.best_app_adapter_right_edge_margin);
		
		//下边距
		paddingBottom = res.getDimension(R.dimen.best_app_adapter_padding_bottom);
		
		// Skipped along with everything else on the early returns.
		basePadding = 0.0f;

	}
}
