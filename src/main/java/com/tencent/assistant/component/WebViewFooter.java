/*
 * Web navigation bar that inflates back, forward and refresh buttons and attaches one shared click
 * listener to all three; that listener is built with this footer. The static accessor exposes the
 * registered IWebViewFooterListener. Each per-button setter replaces the shared listener for that
 * button only, and the enable setters toggle the back and forward buttons.
 */
package com.tencent.assistant.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.tencent.qqappmarket.hd.R;

import unnamed.WebViewFooterClickListener;

public class WebViewFooter extends LinearLayout {
	
	/**
	 * Field initialisers run before the constructor body, so this listener already exists when
	 * initView attaches it.
	 */
	private View.OnClickListener clickListener = new WebViewFooterClickListener(this);

	private Context context;
	
	private WebViewFooter.IWebViewFooterListener listener;

	private View backButton, forwardButton, freshButton;

	/**
	 * Returns null until setWebViewFooterListener is called.
	 */
	public static WebViewFooter.IWebViewFooterListener getWebViewFooterListener(WebViewFooter footer) {
		return footer.listener;
	}

	public WebViewFooter(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public WebViewFooter(Context context) {
		super(context);
		initView(context);
	}
	
	
	private void initView(Context context){
		this.context = context;
		final LayoutInflater inflater = LayoutInflater.from(context);
		// Inflating with this as the root returns this footer, so contentView is the footer
		// itself.
		View contentView = inflater.inflate(R.layout.nav_webview, this);
		backButton = contentView.findViewById(R.id.top_back);
		forwardButton = contentView.findViewById(R.id.top_forward);
		freshButton = contentView.findViewById(R.id.top_fresh);

		backButton.setOnClickListener(clickListener);
		forwardButton.setOnClickListener(clickListener);
		freshButton.setOnClickListener(clickListener);
	}
	
	/**
	 * A disabled button does not respond to clicks.
	 */
	public void setBackEnable(boolean back){
		backButton.setEnabled(back);
	}
	
	public void setForwardEnable(boolean forward){
		forwardButton.setEnabled(forward);
	}
	
	/**
	 * Replaces the shared listener on this button only.
	 */
	public void setBackListener(OnClickListener clickListener){
		backButton.setOnClickListener(clickListener);
	}
	
	public void setForwardListener(OnClickListener clickListener){
		forwardButton.setOnClickListener(clickListener);
	}
	
	public void setFreshListener(OnClickListener clickListener){
		freshButton.setOnClickListener(clickListener);
	}
	
	/**
	 * Only stores the listener; the footer never calls it directly.
	 */
	public void setWebViewFooterListener(WebViewFooter.IWebViewFooterListener listener){
		this.listener = listener;
	}
	
	

	/**
	 * Told which footer button was clicked.
	 */
	public interface IWebViewFooterListener {
		void onBack();

		void onForward();

		void onFresh();
	}
}
