/*
 * An image that toggles between an on image and an off image when clicked and reports the new
 * state to a listener. switchState decides which resource updateUI shows. setSwitchState sets the
 * state from code, while onClick flips it first and then notifies the listener.
 */
package com.tencent.assistant.component;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.tencent.qqappmarket.hd.R;

@SuppressLint("DrawAllocation")
public class SwitchButton extends ImageView implements View.OnClickListener {
	
	private boolean switchState = false;
	private boolean hasSwitchListener = false;
	
	private TwoStateComponent.onSwitchButtonClickListener switchListener;
	private int offImageRes;
	private int onImageRes;
	
	public SwitchButton(Context context) {
		super(context);
		initView();
	}
	
	public SwitchButton(Context context,AttributeSet set){
		super(context, set);
		initView();
	}
	
	private void initView(){
		setOnClickListener(this);
		// The argument order is (on, off), so setting_open shows when the switch is on. No image
		// is applied until updateUI runs.
		setImageResources(R.drawable.setting_open, R.drawable.setting_close);
	}
	
	/**
	 * Subclasses may swap the pair; call updateUI afterwards to show the new image.
	 */
	protected void setImageResources(int on, int off) {
		this.onImageRes = on;
		this.offImageRes = off;
	}

	public void setSwitchState(boolean switchState) {
		this.switchState = switchState;
		updateUI();
	}

	public boolean getSwitchState() {
		return switchState;
	}

	private void applySwitchState(boolean switchState) {
		this.switchState = switchState;
		updateUI();
	}
	
	public void updateUI(){
		if (!switchState) {
			this.setImageResource(offImageRes);
		} else {
			this.setImageResource(onImageRes);
		}
	}

	@Override
	public void onClick(View view) {
		applySwitchState(!getSwitchState());
		// The listener receives the state after the flip. hasSwitchListener is set even for a null
		// listener, so the null check still guards the call.
		if(hasSwitchListener && switchListener != null){
			switchListener.onSwitchButtonClick(this, switchState);
		}
	}

	public void setOnSwitchListener(TwoStateComponent.onSwitchButtonClickListener listener){
		switchListener = listener;
		hasSwitchListener = true;
	}
	
}
