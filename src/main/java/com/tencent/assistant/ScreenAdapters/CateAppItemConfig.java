/*
 * Reads the cate_app_item_config dimension resources into an ItemConfig at construction, but sets
 * both edge margins to 0 instead of reading them. AppGameCateComponentConfig and
 * AppGameNormalCardConfig also read several of these entries, so resizing them affects those
 * layouts too. A null Context or Resources skips every assignment.
 */
package com.tencent.assistant.ScreenAdapters;

import android.content.Context;
import android.content.res.Resources;
import com.tencent.qqappmarket.hd.R;

public class CateAppItemConfig extends ItemConfig {

	public CateAppItemConfig(Context context, int height) {
		super(height);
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
		itemWidth = res.getDimension(R.dimen.cate_app_item_config_item_width);
		//左空白
		paddingLeft = res.getDimension(R.dimen.cate_app_item_config_padding_left);
		//item间距
		innerSpacing = res.getDimension(R.dimen.cate_app_item_config_inner_spacing);
		//右空白
		paddingRight = res.getDimension(R.dimen.cate_app_item_config_padding_right);
		
		//上边距
		paddingTop = res.getDimension(R.dimen.cate_app_item_config_padding_top);
		
		//两边留白为0
		leftEdgeMargin = 0;
		// These zeros are also skipped on the early returns above.
		rightEdgeMargin = 0;
		
		//下边距
		paddingBottom = res.getDimension(R.dimen.cate_app_item_config_padding_bottom);
		
		basePadding = 0.0f;

	}

}
