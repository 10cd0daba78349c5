package com.tencent.assistant.component;

import android.view.View;

/**
 * Called after a user toggle with the new state.
 */
public interface CheckBoxButton$onSwitchButtonClickListener{

	public  void onSwitchButtonClick(View view, boolean isOn);
}
