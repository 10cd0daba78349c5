/*
 * Layout that shows its login_icon child while LoginProxy reports a logged-in user and hides it
 * otherwise, checking again on each of six UI event ids it subscribes to once inflation finishes.
 * The message itself is not read; every event just triggers the check. Subscriptions are removed
 * only through destroyUIListener or onDestroy, not on detach, so the owner must call one of them.
 */
package com.tencent.assistant.component;
import com.tencent.qqappmarket.hd.R;

import android.content.Context;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.qq.AppService.AstApp;
import com.tencent.assistant.event.listener.UIEventListener;
import com.tencent.assistant.login.LoginProxy;

public class HomePageGroupLayout extends LinearLayout implements UIEventListener{
	
	// 标签
	private View loginView;

	public HomePageGroupLayout(Context context) {
		super(context);
	}

	public HomePageGroupLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public HomePageGroupLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		registerListeners();
		
		loginView = findViewById(R.id.login_icon);
	}

	private void registerListeners(){
		// These ids must match the ones in destroyUIListener, or this view stays registered with
		// the app's event controller.
		AstApp.getInstanceBlocking().getEventController().addUIListener(1096, this);
		AstApp.getInstanceBlocking().getEventController().addUIListener(1097, this);
		AstApp.getInstanceBlocking().getEventController().addUIListener(1100, this);
		AstApp.getInstanceBlocking().getEventController().addUIListener(1092, this);
		AstApp.getInstanceBlocking().getEventController().addUIListener(1098, this);
		AstApp.getInstanceBlocking().getEventController().addUIListener(1093, this);
	}
	
	public void destroyUIListener() {
		AstApp.getInstanceBlocking().getEventController().removeUIListener(1096, this);
		AstApp.getInstanceBlocking().getEventController().removeUIListener(1097, this);
		AstApp.getInstanceBlocking().getEventController().removeUIListener(1100, this);
		AstApp.getInstanceBlocking().getEventController().removeUIListener(1092, this);
		AstApp.getInstanceBlocking().getEventController().removeUIListener(1098, this);
		AstApp.getInstanceBlocking().getEventController().removeUIListener(1093, this);
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
	}

	@Override
	public void handleUIEvent(Message msg) {
		// E.g. after an event where isLoggedIn returns false the icon becomes GONE and frees its
		// space; a later logged-in check makes it VISIBLE again.
		if(LoginProxy.getInstance().isLoggedIn()){
			loginView.setVisibility(View.VISIBLE);
		}else{
			loginView.setVisibility(View.GONE);
		}
	}
	
	public void onDestroy() {
		destroyUIListener();
	}
}
