package com.tencent.assistant.ScreenAdapters;

import android.content.Context;
import android.content.res.Resources;

public class GiftConfig extends ItemConfig {
	
	public GiftConfig(Context context,int skType) {
		super(skType);
		applyResources(context);
	}
	
	/**
	 * Uses the same resource ids as HDCardConfig, so editing one dimension changes both layouts.
	 */
	private void applyResources(Context context){
		if(context == null)
			return;
		
		Resources res = context.getResources();
		if(res == null)
			return;
		
		scale2 = 1.0f;
		
		//item宽度
		itemWidth = res.getDimension(2131296685);
		//左空白
		paddingLeft = res.getDimension(2131296692);
		//item间距
		innerSpacing = res.getDimension(2131296686);
		//右空白
		paddingRight = res.getDimension(2131296687);
		
		//上边距
		paddingTop = res.getDimension(2131296688);
		
		//两边留白
		leftEdgeMargin = res.getDimension(2131296689);
		rightEdgeMargin = res.getDimension(2131296690);
		
		//下边距
		paddingBottom = res.getDimension(2131296691);
		
		// No base padding is added here.
		basePadding = 0.0f;

	}
}
