package com.tordabex.accelerate.support.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import unnamed.SwitchButtonCloseListener;
import unnamed.SwitchButtonOpenListener;

/**
 * The app's on/off switch, plus a switch that fades before it takes the new state. The open and
 * close listeners set the state when the fade ends.
 */
public class SwitchButton extends com.tencent.assistant.component.SwitchButton {

	private static final int SWITCH_ANIM_DURATION = 150;

	public SwitchButton(Context context) {
		super(context);
	}

	public SwitchButton(Context context, AttributeSet set) {
		super(context, set);
	}

	public static boolean isSwitchedOn(SwitchButton button) {
		return button.getSwitchState();
	}

	public static void onOpenAnimationEnd(SwitchButton button) {
		button.setSwitchState(true);
	}

	public static void onCloseAnimationEnd(SwitchButton button) {
		button.setSwitchState(false);
	}

	/**
	 * The state changes when the fade ends, not at once; listeners are not told, as with
	 * setSwitchState.
	 */
	public void updateSwitchStateWithAnim(boolean switchState) {
		Animation fade = new AlphaAnimation(1.0f, 0.3f);
		fade.setDuration(SWITCH_ANIM_DURATION);
		if (switchState) {
			fade.setAnimationListener(new SwitchButtonOpenListener(this));
		} else {
			fade.setAnimationListener(new SwitchButtonCloseListener(this));
		}
		startAnimation(fade);
	}
}
