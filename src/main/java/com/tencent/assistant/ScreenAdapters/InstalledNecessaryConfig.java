package com.tencent.assistant.ScreenAdapters;

import android.content.Context;
import android.content.res.Resources;

public class InstalledNecessaryConfig extends ItemConfig {

	public InstalledNecessaryConfig(Context context, int height) {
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
		
		// Kept at 1.0, so the resource pixel values are used as read.
		scale2 = 1.0f;
		
		//item宽度
		itemWidth = res.getDimension(2131296693);
		//左空白
		paddingLeft = res.getDimension(2131296700);
		//item间距
		innerSpacing = res.getDimension(2131296694);
		//右空白
		paddingRight = res.getDimension(2131296695);
		
		//上边距
		paddingTop = res.getDimension(2131296696);
		
		//两边留白
		leftEdgeMargin = res.getDimension(2131296697);
		rightEdgeMargin = res.getDimension(2131296698);
		
		//下边距
		paddingBottom = res.getDimension(2131296699);
		
		basePadding = 0.0f;

	}
}
