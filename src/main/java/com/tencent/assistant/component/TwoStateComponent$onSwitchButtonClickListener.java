package com.tencent.assistant.component;

import android.view.View;

/**
 * isOn is the state after the toggle.
 */
public interface TwoStateComponent$onSwitchButtonClickListener {
	/**
	 * 
	 * @param view
	 * @param isOn 被点击后是开还是关
	 */
	public void onSwitchButtonClick(View view, boolean isOn);
}
