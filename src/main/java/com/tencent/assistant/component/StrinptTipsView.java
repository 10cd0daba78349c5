/*
 * Shows a horizontal row of page-indicator dots, one per item, where the dot at the given index
 * uses the checked background.
 */
package com.tencent.assistant.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.tencent.assistant.utils.ViewUtils;
import com.tencent.qqappmarket.hd.R;

public class StrinptTipsView extends LinearLayout {

	public StrinptTipsView(Context context) {
		super(context);
		initLayout();
	}
	
	public StrinptTipsView(Context context , AttributeSet set){
		super(context, set);
		initLayout();
	}

	private void initLayout() {
		setOrientation(LinearLayout.HORIZONTAL);
	}

	public void setSelect(int textCount, int index) {
		// Dots are rebuilt from scratch on each call. Fewer than two items, or an index past the
		// count, leaves the row empty.
		this.removeAllViews();
		// An index equal to textCount passes this check and gives a row of dots with none checked.
		if(index > textCount || textCount < 2){
			return ;
		}
		for (int i = 0; i < textCount; i++) {
			ImageView view = new ImageView(getContext());
			// Each dot is 7 dp square, with a 5 dp margin on each side.
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int)ViewUtils.scaleByDpi(7.0f), (int)ViewUtils.scaleByDpi(7.0f));
			if(i == index){
				view.setBackgroundResource(R.drawable.bg_check);
			}else{
				view.setBackgroundResource(R.drawable.bg_uncheck);
			}
			params.leftMargin = (int)ViewUtils.scaleByDpi(5.0f);
			params.rightMargin = (int)ViewUtils.scaleByDpi(5.0f);
			this.addView(view, params);
		}
	}
}
