/*
 * A two-state toggle icon for list groups. It starts in the off state, shows the collapse drawable
 * when off and the expand drawable when on.
 */
package com.tencent.assistant.component;
import com.tencent.qqappmarket.hd.R;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class SCUExpandState extends TwoStateComponent {

	public SCUExpandState(Context context) {
		super(context);
	}
	
	public SCUExpandState(Context context,AttributeSet attrs) {
		super(context, attrs);
	}
	
	public SCUExpandState(Context context,AttributeSet attrs,int dstyle) {
		super(context, attrs,dstyle);
	}
	
	@Override
	public boolean getDefaultSate() {
		return false;
	}

	@Override
	public int getOffResID() {
		return R.drawable.sculist_toggle_collapse;
	}

	@Override
	public int getOnResID() {
		return R.drawable.sculist_toggle_expand;
	}
	
	/**
	 * The empty body replaces the inherited click handling, so the base `onClick` is not called
	 * from here.
	 */
	@Override
	public void onClick(View view) {
		
	}
}
