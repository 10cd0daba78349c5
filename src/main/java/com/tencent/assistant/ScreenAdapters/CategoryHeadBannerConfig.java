package com.tencent.assistant.ScreenAdapters;

import android.content.Context;
import android.content.res.Resources;

public class CategoryHeadBannerConfig extends ItemConfig {

	public CategoryHeadBannerConfig(Context context, int height) {
		super(height);
		applyResources(context);
	}
	
	/**
	 * A null context or null Resources leaves every layout field unchanged.
	 */
	private void applyResources(Context context){
		if(context == null)
			return;
		
		Resources res = context.getResources();
		if(res == null)
			return;
		
		scale2 = 1.0f;
		
		//item宽度
		itemWidth = res.getDimension(2131296734);
		//左空白
		paddingLeft = res.getDimension(2131296741);
		//item间距
		innerSpacing = res.getDimension(2131296735);
		//右空白
		paddingRight = res.getDimension(2131296736);
		
		//上边距
		paddingTop = res.getDimension(2131296737);
		
		//两边留白
		leftEdgeMargin = res.getDimension(2131296738);
		rightEdgeMargin = res.getDimension(2131296739);
		
		//下边距
		paddingBottom = res.getDimension(2131296740);
		
		// No base padding is added for the banner.
		basePadding = 0.0f;

	}
}
