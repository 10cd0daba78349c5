package com.tordabex.accelerate.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * The top part of TxManagerCommContainView. Its children are placed with RelativeLayout rules.
 */
public class TxTopContainerView extends RelativeLayout {

	public TxTopContainerView(Context context) {
		super(context);
	}

	public TxTopContainerView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
