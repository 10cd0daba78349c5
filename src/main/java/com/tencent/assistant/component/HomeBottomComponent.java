/*
 * Bottom bar that shows a tip text plus the user's avatar and name, refreshed from the login
 * state. initView inflates the layout, wires the avatar click, fills in the user info and
 * registers for five UI event ids. onPause removes those listeners, and onResume adds them back
 * and refreshes, so each pause and resume pair keeps registration balanced. handleUIEvent
 * refreshes the user info for four of the ids and ignores the others, including 1098.
 */
package com.tencent.assistant.component;
import com.tencent.qqappmarket.hd.R;

import android.content.Context;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qq.AppService.AstApp;
import com.tencent.assistant.component.txscrollview.TXImageView;
import com.tencent.assistant.event.listener.UIEventListener;
import com.tencent.assistant.login.LoginProxy;
import com.tencent.assistant.login.utils.LoginUtils;
import com.tencent.assistant.utils.QQUtils;

import unnamed.HomeBottomLoginClickListener;

public class HomeBottomComponent extends LinearLayout implements UIEventListener{
	
	private TextView tipsView;
	private HeadZoneComponent headZone;
	private TextView userNameView;
	
	/**
	 * Set in initView and cleared by onDestroy; within this class it is read only for inflation.
	 */
	public Context mContext;
	
	public HomeBottomComponent(Context context){
		super(context);
		initView(context);
	}
	
	public HomeBottomComponent(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }	
	
	public void onDestroy () {
		mContext = null;
	}
	
	private void initView (Context ctx) {
		this.mContext = ctx;	
		inflate(mContext, R.layout.home_bottom_bar, this);
		tipsView = (TextView) this.findViewById(R.id.bottom_bar_tips_textView);
		headZone = (HeadZoneComponent) this.findViewById(R.id.avatar_headview);
		userNameView = (TextView) this.findViewById(R.id.user_name_view);
	
		// headZone is used without a check, so the layout must contain avatar_headview as a
		// HeadZoneComponent.
		headZone.setOnClickListener(avatarClickListener);
			
		// User info is filled in before listening starts, so the bar is correct even if no event
		// arrives.
		refreshUserInfo();
		registerListener();
	}

	public void updateTips(String tips){
		tipsView.setText(tips);
	}
	
	public void unregisterListener() {
		// Removes the same five ids that registerListener adds; both lists must change together.
		AstApp.getInstance().getEventController().removeUIListener(1096, this);
		AstApp.getInstance().getEventController().removeUIListener(1098, this);
		AstApp.getInstance().getEventController().removeUIListener(1092, this);
		AstApp.getInstance().getEventController().removeUIListener(1093, this);
		AstApp.getInstance().getEventController().removeUIListener(1100, this);
	}
	
	public void onPause(){
		unregisterListener();
	}
	
	public void onResume(){
		registerListener();
		refreshUserInfo();
	}
	
	public void registerListener() {
		AstApp.getInstance().getEventController().addUIListener(1096, this);
		AstApp.getInstance().getEventController().addUIListener(1098, this);
		AstApp.getInstance().getEventController().addUIListener(1092, this);
		AstApp.getInstance().getEventController().addUIListener(1093, this);
		AstApp.getInstance().getEventController().addUIListener(1100, this);
	}
	
	
    /**
     * Field initializers run before the constructor body, so this listener already exists when
     * initView attaches it.
     */
    private View.OnClickListener avatarClickListener = new HomeBottomLoginClickListener(this);  
       
    public void refreshUserInfo(){
		LoginUtils.ProfileInfo info;
		// The profile info is read even when logged out, where it goes unused.
		info = LoginUtils.getProfileInfo();
		
		
		if(LoginProxy.getInstance().isLoggedIn()){
			// A uin above 10000 gets an avatar URL built from the uin at Qua_100 quality;
			// otherwise the profile's own icon URL is used. Both use default_avatar as the
			// placeholder.
			if(LoginUtils.getUin() > 10000) {
				String qqIconUrl = QQUtils.getAvatarUrl(String.valueOf(LoginUtils.getUin()), QQUtils.Quality.Qua_100);
				headZone.updateImageView(qqIconUrl, R.drawable.default_avatar, TXImageView.TXImageViewType.NETWORK_IMAGE_ICON);
			}
			else{
				headZone.updateImageView(info.profileIcon, R.drawable.default_avatar, TXImageView.TXImageViewType.NETWORK_IMAGE_ICON);
			}
			userNameView.setText(info.nickName);
		}else{
			// Logged out: HeadZoneComponent.setImageResource turns default_avatar into the bitmap
			// it draws on top.
			headZone.setImageResource(R.drawable.default_avatar);
			userNameView.setText(R.string.more_no_login_user_name);
		}
	}

	@Override
	public void handleUIEvent(Message msg) {
		// Every handled id runs the same refresh; 1098 is registered but falls through to default.
		switch(msg.what){
		case 1092:
			refreshUserInfo();
			break;
		case 1093:
		case 1100:
			refreshUserInfo();
			break;
		case 1096:
			refreshUserInfo();
			break;
		default:
			break;
		}
	}
	
	

}
