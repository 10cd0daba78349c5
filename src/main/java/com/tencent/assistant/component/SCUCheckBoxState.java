/*
 * A TwoStateComponent that uses the scu_check_on and scu_check_off drawables and starts in the off
 * state.
 */
package com.tencent.assistant.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import com.tencent.qqappmarket.hd.R;

public class SCUCheckBoxState extends TwoStateComponent{
	public SCUCheckBoxState(Context context, AttributeSet attrs, int defStyle){    
		super(context,attrs,defStyle);    
	}    
	public SCUCheckBoxState(Context context, AttributeSet attrs){    
		super(context,attrs);    
	}    
	public SCUCheckBoxState(Context context){    
		super(context);    
	}    

	@Override
	public int getOnResID() {
		return R.drawable.scu_check_on;
	}

	@Override
	public int getOffResID() {
		return R.drawable.scu_check_off;
	}

	@Override
	public boolean getDefaultSate() {
		return false;
	}
	/**
	 * The override's body is empty, so this class adds no click behavior of its own.
	 */
	@Override
	public void onClick(View v) {
		
	}
	
}
