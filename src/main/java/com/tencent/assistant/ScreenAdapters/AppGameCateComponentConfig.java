package com.tencent.assistant.ScreenAdapters;

import android.content.Context;
import android.content.res.Resources;

public class AppGameCateComponentConfig extends ItemConfig {

	/**
	 * 应用游戏的二级分类
	 */
	public AppGameCateComponentConfig(Context context, int height) {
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
		
		// Kept at 1.0, so these resource dimensions are used unscaled.
		scale2 = 1.0f;
		
		//item宽度
		itemWidth = res.getDimension(2131296652);
		//左空白
		paddingLeft = res.getDimension(2131296653);
		//item间距
		innerSpacing = res.getDimension(2131296654);
		//右空白
		paddingRight = res.getDimension(2131296655);
		
		//上边距
		paddingTop = res.getDimension(2131296656);
		
		//两边留白
		leftEdgeMargin = res.getDimension(2131296657);
		rightEdgeMargin = res.getDimension(2131296658);
		
		//下边距
		paddingBottom = res.getDimension(2131296659);
		
		basePadding = 0.0f;

	}
}
