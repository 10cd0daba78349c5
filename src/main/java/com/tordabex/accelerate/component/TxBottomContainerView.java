package com.tordabex.accelerate.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * The bottom part of TxManagerCommContainView. Its children are placed with RelativeLayout rules.
 */
public class TxBottomContainerView extends RelativeLayout {

	public TxBottomContainerView(Context context) {
		super(context);
	}

	public TxBottomContainerView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
