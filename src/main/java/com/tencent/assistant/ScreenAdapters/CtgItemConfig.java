package com.tencent.assistant.ScreenAdapters;

import android.content.Context;
import android.content.res.Resources;

public class CtgItemConfig extends ItemConfig {
	
	private int category;
	
	public CtgItemConfig(Context context, int category) {
		// The base value is always 1 here. The constructor argument feeds columnCount instead.
		super(1);
		
		this.category = category;
		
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
		
		// The category value doubles as the column count. For example, 7 gives 7 columns.
		columnCount = category;
		
		// category 7 uses its own item width and left edge margin
		if(this.category == 7) {
			//item宽度
			itemWidth = res.getDimension(2131296541);
			//item间距
			innerSpacing = res.getDimension(2131296544);
			
			//左右边距
			leftEdgeMargin = res.getDimension(2131296547);
			// Only category 7 uses different left and right edge margins. Every other category
			// uses one id for both sides.
			rightEdgeMargin = res.getDimension(2131296546);
		}
		else {
			//item宽度
			itemWidth = res.getDimension(2131296540);
			//item间距
			innerSpacing = res.getDimension(2131296544);
			
			//左右边距
			leftEdgeMargin = res.getDimension(2131296546);
			rightEdgeMargin = res.getDimension(2131296546);
		}
		
		paddingLeft = res.getDimension(2131296542);
		paddingRight = res.getDimension(2131296543);
		// Top and bottom padding share the same id.
		paddingBottom = res.getDimension(2131296548);
		paddingTop = res.getDimension(2131296548);
	}
}
