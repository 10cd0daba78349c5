/*
 * Configures an ItemConfig for a category grid, with the height fixed at 1 and the category number
 * used directly as columnCount. Category 7 reads its own item width and a separate left edge
 * margin. Every other category uses the standard width, with the right edge margin resource on
 * both sides. Inner spacing and all paddings are the same for every category, and the top padding
 * is read from the bottom-padding resource.
 */
package com.tencent.assistant.ScreenAdapters;

import android.content.Context;
import android.content.res.Resources;
import com.tencent.qqappmarket.hd.R;

public class CtgItemConfig extends ItemConfig {
	
	private int category;
	
	public CtgItemConfig(Context context, int category) {
		super(1);
		
		// Must be stored before applyResources runs, because that method reads it to choose the
		// branch and the column count.
		this.category = category;
		
		applyResources(context);
	}
	
	private void applyResources(Context context) {
		if (context == null) {
			return;
		}
		
		Resources res = context.getResources();
		if (res == null) {
			return;
		}
		
		scale2 = 1f;
		
		// The category doubles as the column count: category 7 gives 7 columns, category 3 gives
		// 3.
		columnCount = category;
		
		// category 7 uses its own item width and left edge margin
		if(this.category == 7) {
			//item宽度
			itemWidth = res.getDimension(R.dimen.ctg_item_config_item_width_2);
			//item间距
			innerSpacing = res.getDimension(R.dimen.ctg_item_config_inner_spacing);
			
			//左右边距
			leftEdgeMargin = res.getDimension(R.dimen.ctg_item_config_left_edge_margin);
			rightEdgeMargin = res.getDimension(R.dimen.ctg_item_config_right_edge_margin);
		}
		else {
			//item宽度
			itemWidth = res.getDimension(R.dimen.ctg_item_config_item_width);
			//item间距
			innerSpacing = res.getDimension(R.dimen.ctg_item_config_inner_spacing);
			
			//左右边距
			leftEdgeMargin = res.getDimension(R.dimen.ctg_item_config_right_edge_margin);
			rightEdgeMargin = res.getDimension(R.dimen.ctg_item_config_right_edge_margin);
		}
		
		paddingLeft = res.getDimension(R.dimen.ctg_item_config_padding_left);
		paddingRight = res.getDimension(R.dimen.ctg_item_config_padding_right);
		paddingBottom = res.getDimension(R.dimen.ctg_item_config_padding_bottom);
		paddingTop = res.getDimension(R.dimen.ctg_item_config_padding_bottom);
	}
}
