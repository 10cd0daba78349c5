package com.tencent.assistant.ScreenAdapters;

import android.content.Context;
import android.content.res.Resources;

public class CtgTagItemConfig extends ItemConfig {
	public CtgTagItemConfig(Context context) {
		// The base value is fixed at 1, and no height is passed in.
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
		widthRatio = res.getDimension(2131296565);
		
		itemWidth = res.getDimension(2131296566);
		
		//左边距，右边距
		paddingLeft = res.getDimension(2131296567);
		paddingRight = res.getDimension(2131296573);
		
		//上下边距
		paddingTop = res.getDimension(2131296569);;
		paddingBottom = res.getDimension(2131296570);
		
		//左右外边距
		leftEdgeMargin = res.getDimension(2131296571);
		// The left and right outer margins come from separate ids and can differ.
		rightEdgeMargin = res.getDimension(2131296572);
		
		//item间距
		innerSpacing = res.getDimension(2131296574);
	}
}
