/*
 * An ImageView that acts as a two-state toggle: each click flips switchOn, swaps the image and
 * tells the optional listener the new state. It starts in the on state.
 */
package com.tencent.assistant.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;

import com.tencent.qqappmarket.hd.R;

public class CheckBoxButton extends ImageView implements OnClickListener{

	private boolean switchOn = true;
	private int normalResId;
	private int checkedResId;
	private boolean hasSwitchListener = false;
	private CheckBoxButton.onSwitchButtonClickListener switchListener;

	public CheckBoxButton(Context context) {
		super(context);
		initView();
	}
	
	public CheckBoxButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}
	
	private void initView() {
		this.setOnClickListener(this);
		setStateResources(R.drawable.ic_checked, R.drawable.ic_unchecked);
		setSwitchState(true);
	}
	
	protected void setStateResources(int normalResId,int checkedResId) {
		this.normalResId = normalResId;
		this.checkedResId = checkedResId;
	}
	
	
	public void setSwitchState(boolean switchState)
	{
		switchOn = switchState;
		updateUI();
	}
	
	public boolean getSwitchState()
	{
		return switchOn;
	}
	
	public void updateUI()
	{
		// On shows normalResId and off shows checkedResId; initView sets these to ic_checked and
		// ic_unchecked respectively.
		if(!switchOn)
			setImageResource(checkedResId);
		else 
			setImageResource(normalResId);
	}
	
	public void toggleState()
	{
        // Works like a click, so a programmatic flip here also notifies the listener, while
        // setSwitchState and updateSwitchState do not.
        updateSwitchState( !getSwitchState());
		if(hasSwitchListener)
			switchListener.onSwitchButtonClick(this, switchOn);
	}
	
	public void updateSwitchState(boolean isOn) {
		switchOn = isOn;
		updateUI();
	}



	public void onClick(View view) {
        updateSwitchState( !getSwitchState());
		if(hasSwitchListener)
			switchListener.onSwitchButtonClick(this, switchOn);
	}
	
	public void setOnSwitchListener(CheckBoxButton.onSwitchButtonClickListener l)
	{
		switchListener = l;
		// Passing null turns notification off.
		hasSwitchListener = l != null;
	}



	public interface onSwitchButtonClickListener{

		public  void onSwitchButtonClick(View view, boolean isOn);
	}
}
