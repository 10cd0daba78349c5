/*
 * Abstract image toggle: subclasses supply the on and off drawable ids and the starting state,
 * which the constructors apply through init. setState only swaps the image, while toggleState also
 * notifies the switch listener. onClick toggles only when this view is registered as a click
 * listener, because the constructors here never register it.
 */
package com.tencent.assistant.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

public abstract class TwoStateComponent extends ImageView implements View.OnClickListener {
	private int onResId;
	private int offResId;
	private boolean state = false;
	private TwoStateComponent.onSwitchButtonClickListener switchListener;

	public TwoStateComponent(Context context) {
		super(context);
		init();
	}

	public TwoStateComponent(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public TwoStateComponent(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	/**
	 * Abstract methods are called from the constructor before subclass fields are initialised, so
	 * implementations should return constants.
	 */
	private void init() {
		loadResIds();
		boolean defaultState = getDefaultSate();
		setState(defaultState);
	}

	/**
	 * Updates the image without notifying the listener, unlike toggleState.
	 */
	public void setState(boolean newState) {
		state = newState;
		updateImage();
	}

	/**
	 * The state and image change before the callback, so the listener receives the new value.
	 */
	public void toggleState() {
		setState(!getState());
		if (switchListener != null) {
			switchListener.onSwitchButtonClick(this, state);
		}

	}

	private void updateImage() {
		if (state) {
			setImageResource(onResId);
		} else {
			setImageResource(offResId);
		}
	}

	public boolean getState() {
		return state;
	}

	private void loadResIds() {
		onResId = getOnResID();
		offResId = getOffResID();
	}

	@Override
	public void onClick(View view) {
		toggleState();
	}

	public void setOnSwitchListener(TwoStateComponent.onSwitchButtonClickListener listener) {
		switchListener = listener;
	}

	public abstract int getOffResID();

	public abstract boolean getDefaultSate();

	public abstract int getOnResID();

	public interface onSwitchButtonClickListener {
		/**
		 * 
		 * @param view
		 * @param isOn 被点击后是开还是关
		 */
		public void onSwitchButtonClick(View view, boolean isOn);
	}
}
