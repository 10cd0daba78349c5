/*
 * Fills an ItemConfig with height 1 from the ctg_tag_item dimension resources at construction.
 * This includes widthRatio, which is read through getDimension and so follows whatever unit that
 * resource declares. Unlike most sibling configs it leaves basePadding and columnCount untouched.
 * A null Context or Resources skips every assignment.
 */
package com.tencent.assistant.ScreenAdapters;

import android.content.Context;
import android.content.res.Resources;
import com.tencent.qqappmarket.hd.R;

public class CtgTagItemConfig extends ItemConfig {
	public CtgTagItemConfig(Context context) {
		super(1);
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
				
		//宽高比
		widthRatio = res.getDimension(R.dimen.ctg_tag_item_width_ratio);
		
		itemWidth = res.getDimension(R.dimen.ctg_tag_item_config_item_width);
		
		//左边距，右边距
		paddingLeft = res.getDimension(R.dimen.ctg_tag_item_config_padding_left);
		paddingRight = res.getDimension(R.dimen.ctg_tag_item_config_padding_right);
		
		//上下边距
		paddingTop = res.getDimension(R.dimen.ctg_tag_item_config_padding_top);;
		paddingBottom = res.getDimension(R.dimen.ctg_tag_item_config_padding_bottom);
		
		//左右外边距
		leftEdgeMargin = res.getDimension(R.dimen.ctg_tag_item_config_left_edge_margin);
		rightEdgeMargin = res.getDimension(R.dimen.ctg_tag_item_config_right_edge_margin);
		
		//item间距
		innerSpacing = res.getDimension(R.dimen.ctg_tag_item_config_inner_spacing);
	}
}
