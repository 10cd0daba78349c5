/*
 * Dialog body that inflates a fixed layout with a title bar, a message, two buttons and a hidden
 * extra-content area, which callers then fill through setters. Empty text or null listeners leave
 * what is already there, so these setters can only change content, never clear it. The right
 * button's clickable flag is stored separately and applied only inside setButton, so
 * addRightButtonClickable must be called first.
 */
package com.tencent.assistant.component;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.qqappmarket.hd.R;

public class TwoButtonDialogView extends RelativeLayout {

	private LayoutInflater inflater;
	private TextView titleView;
	private TextView msgView;
	private RelativeLayout rightButton;
	private TextView rightButtonText;

	private RelativeLayout leftButton;
	private TextView leftButtonText;

	private View divider;
	private RelativeLayout extraMsgContainer;

	private View titleContainer;

	/**
	 * The inflater must be set before initViews, which uses it; the one-argument constructor
	 * delegates here with null attributes.
	 */
	public TwoButtonDialogView(Context context, AttributeSet attrs) {
		super(context, attrs);
		inflater = LayoutInflater.from(context);
		initViews();
	}

	/**
	 * Defaults to true, so the right button stays clickable unless addRightButtonClickable(false)
	 * is called before setButton.
	 */
	private boolean rightButtonClickable = true;

	public TwoButtonDialogView(Context context) {
		this(context, null);
	}

	private void initViews() {
		// Inflating with this as the root attaches the layout as children, so the findViewById
		// lookups below can find its views.
		inflater.inflate(R.layout.dialog_loading_together_downloading, this);
		titleView = (TextView) findViewById(R.id.txt_title);
		titleContainer = findViewById(R.id.layout_title);
		msgView = (TextView) findViewById(R.id.txt_content);
		divider = findViewById(R.id.divider);
		leftButton = (RelativeLayout) findViewById(R.id.btn_cancel);
		rightButton = (RelativeLayout) findViewById(R.id.btn_ok);
		extraMsgContainer = (RelativeLayout) findViewById(R.id.yyb_dialog_content_layout_downloading);

		rightButtonText = (TextView) findViewById(R.id.txt_btnok);
		leftButtonText = (TextView) findViewById(R.id.txt_btncancel);

	}

	/**
	 * A null or empty title or message is skipped, keeping the layout's current text.
	 */
	public void setTitleAndMsg(CharSequence title, CharSequence msg) {
		if (!TextUtils.isEmpty(title)) {
			titleView.setText(title);
		}

		if (!(TextUtils.isEmpty(msg))) {
			msgView.setText(msg);
		}
	}

	/**
	 * GONE also removes the title area from the layout, so the content moves up instead of leaving
	 * a blank gap.
	 */
	public void setHasTitle(boolean hasTitle) {
		if (!hasTitle) {
			titleContainer.setVisibility(View.GONE);
		} else {
			titleContainer.setVisibility(View.VISIBLE);
		}
	}

	public void setButton(CharSequence leftText, CharSequence rightText, OnClickListener leftClickListener,
			OnClickListener rightClickListener) {
		if (!TextUtils.isEmpty(leftText)) {
			leftButtonText.setText(leftText);
		}

		if (!TextUtils.isEmpty(rightText)) {
			rightButtonText.setText(rightText);
		}

		// A null listener keeps whatever listener the button already had.
		if (leftClickListener != null)
			leftButton.setOnClickListener(leftClickListener);

		if (rightClickListener != null) {
			// The flag is read only here, so addRightButtonClickable must be called before
			// setButton to take effect. It is set after the listener, which makes the button
			// clickable.
			rightButton.setOnClickListener(rightClickListener);
			rightButton.setClickable(rightButtonClickable);
		}

	}

	/**
	 * A view can have only one parent, so it is detached from any existing ViewGroup before being
	 * added; repeated calls stack views in the container, and null is ignored.
	 */
	public void addExtraMsgView(View extralMsg) {
		if (null != extralMsg) {
			ViewParent parent = extralMsg.getParent();
			if ((null != parent) && parent instanceof ViewGroup) {
				((ViewGroup) extralMsg.getParent()).removeView(extralMsg);
			}
			extraMsgContainer.setVisibility(View.VISIBLE);
			extraMsgContainer.addView(extralMsg);
		}
	}

	/**
	 * Only stores the flag; it takes effect at the next setButton call that passes a non-null
	 * right listener.
	 */
	public void addRightButtonClickable(boolean clickable) {
		this.rightButtonClickable = clickable;
	}
}
