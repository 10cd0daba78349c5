package com.tencent.assistant.ScreenAdapters;

import android.content.Context;
import android.content.res.Resources;

public class AppGameNormalCardConfig extends ItemConfig {

	public AppGameNormalCardConfig(Context context, int height) {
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
		itemWidth = res.getDimension(2131296676);
		//左空白
		paddingLeft = res.getDimension(2131296683);
		//item间距
		innerSpacing = res.getDimension(2131296677);
		//右空白
		paddingRight = res.getDimension(2131296678);
		
		//上边距
		paddingTop = res.getDimension(2131296679);
		
		//两边留白
		leftEdgeMargin = res.getDimension(2131296680);
		rightEdgeMargin = res.getDimension(2131296681);
		
		//下边距
		paddingBottom = res.getDimension(2131296684);
		
		// No base padding is added here.
		basePadding = 0.0f;

	}
}
