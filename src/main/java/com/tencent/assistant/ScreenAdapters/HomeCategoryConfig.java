package com.tencent.assistant.ScreenAdapters;

import android.content.Context;
import android.content.res.Resources;

public class HomeCategoryConfig extends ItemConfig {

	public HomeCategoryConfig(Context context, int height) {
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
		itemWidth = res.getDimension(2131296782);
		//左空白
		paddingLeft = res.getDimension(2131296789);
		//item间距
		innerSpacing = res.getDimension(2131296783);
		//右空白
		paddingRight = res.getDimension(2131296784);
		
		//上边距
		paddingTop = res.getDimension(2131296785);
		
		//两边留白
		leftEdgeMargin = res.getDimension(2131296786);
		rightEdgeMargin = res.getDimension(2131296787);
		
		//下边距
		paddingBottom = res.getDimension(2131296788);
		
		// No base padding is added for this layout.
		basePadding = 0.0f;

	}
}
