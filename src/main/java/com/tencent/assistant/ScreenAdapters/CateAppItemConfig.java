package com.tencent.assistant.ScreenAdapters;

import android.content.Context;
import android.content.res.Resources;

public class CateAppItemConfig extends ItemConfig {

	public CateAppItemConfig(Context context, int height) {
		super(height);
		applyResources(context);
	}
	
	/**
	 * Mixes ids from AppGameNormalCardConfig and AppGameCateComponentConfig. Editing those
	 * dimensions changes this layout too.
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
		paddingLeft = res.getDimension(2131296653);
		//item间距
		innerSpacing = res.getDimension(2131296654);
		//右空白
		paddingRight = res.getDimension(2131296655);
		
		//上边距
		paddingTop = res.getDimension(2131296660);
		
		//两边留白为0
		leftEdgeMargin = 0;
		rightEdgeMargin = 0;
		
		//下边距
		paddingBottom = res.getDimension(2131296684);
		
		basePadding = 0.0f;

	}

}
