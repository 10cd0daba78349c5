/*
 * Drives the drawer's header and menu list. onCreateView inflates left_drawer_layout, and
 * onActivityCreated finds the avatar, nickname, login button and list and wires their listeners.
 * updateLoginState then shows either the profile or the login button. While resumed, the fragment
 * is registered on the app's event controller for four UI event ids and redraws the header for
 * three of them. The static updateLoginState lets code outside the class redraw the header too.
 */
package com.tencent.assistant.activity.fragment;
import com.tencent.qqappmarket.hd.R;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.qq.AppService.AstApp;
import com.tencent.assistant.activity.fragment.adapter.LeftDrawerListViewAdapter;
import com.tencent.assistant.activity.fragment.base.TXBaseFragment;
import com.tencent.assistant.component.txscrollview.TXImageView;
import com.tencent.assistant.component.txscrollview.TXImageView.TXImageViewType;
import com.tencent.assistant.event.listener.UIEventListener;
import com.tencent.assistant.login.LoginProxy;
import com.tencent.assistant.login.utils.LoginUtils;
import com.tencent.assistant.login.utils.LoginUtils.ProfileInfo;

import unnamed.LeftDrawerLoginClickListener;
import unnamed.LeftDrawerManagerClickListener;

@SuppressLint("ValidFragment")
public class LeftDrawerFragment extends TXBaseFragment implements UIEventListener {
	private HomeFragment parentFragment;

	private TXImageView avatarView;
	private TextView nicknameView;
	private Button loginButton;
	private ListView listView;
	private LeftDrawerListViewAdapter listAdapter;
	
	/**
	 * Built at construction with this fragment; the avatar and the login button share it.
	 */
	private View.OnClickListener clickListener= new LeftDrawerLoginClickListener(LeftDrawerFragment.this);
	
	public LeftDrawerFragment(){}
	
	public static void updateLoginState(LeftDrawerFragment fragment) {
		fragment.updateLoginState();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initViews();
	}
	
	/**
	 * Runs from onActivityCreated, after onCreateView, because getView() is null until that view
	 * exists. The views must be found before updateLoginState, which dereferences them.
	 */
	private void initViews()
	{
		
		 View view = getView();
		
		avatarView = (TXImageView)view.findViewById(R.id.avatar_img);
		nicknameView = (TextView)view.findViewById(R.id.nickname_txt);
		loginButton = (Button)view.findViewById(R.id.login_btn);
		avatarView.setOnClickListener(clickListener);
		loginButton.setOnClickListener(clickListener);
		
		listView =(ListView)view.findViewById(R.id.list);
		listAdapter = new LeftDrawerListViewAdapter(getActivity());
		listAdapter.setManagerClickListener(managerClickListener);
		listView.setAdapter(listAdapter);
		updateLoginState();
		
	}
	

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		
		return inflater.inflate(R.layout.left_drawer_layout, null);
		
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		parentFragment = null;
	}
	
	@Override
	public void onPause() {
		super.onPause();
		// Removes the same four ids that onResume adds, so events are handled only between
		// onResume and onPause.
		AstApp.getInstanceBlocking().getEventController().removeUIListener(1096, this);
		AstApp.getInstanceBlocking().getEventController().removeUIListener(1098, this);
		AstApp.getInstanceBlocking().getEventController().removeUIListener(1092, this);
		AstApp.getInstanceBlocking().getEventController().removeUIListener(1093, this);
	}
	@Override
	public void onResume() {
		super.onResume();
		AstApp.getInstanceBlocking().getEventController().addUIListener(1096, this);
		AstApp.getInstanceBlocking().getEventController().addUIListener(1098, this);
		AstApp.getInstanceBlocking().getEventController().addUIListener(1092, this);
		AstApp.getInstanceBlocking().getEventController().addUIListener(1093, this);
		// Refreshing here catches login changes made while paused, when no events were delivered.
		updateLoginState();
	}
	@Override
	public void handleUIEvent(Message msg) {
		switch(msg.what){
			case 1092:
			case 1093:
			case 1096:
				updateLoginState();
				break;
			}
		
	}
	
	private void updateLoginState(){
		// The profile is read before the login check but used only when logged in. Then the
		// network avatar falls back to mydown_defaultheader and the nickname replaces the login
		// button. When logged out, the default avatar and the button come back.
		ProfileInfo profile = LoginUtils.getProfileInfo();
		if (LoginProxy.getInstance().isLoggedIn()){
			avatarView.updateImageView(profile.profileIcon, R.drawable.mydown_defaultheader, TXImageViewType.NETWORK_IMAGE_ICON);
			loginButton.setVisibility(View.GONE);
			nicknameView.setVisibility(View.VISIBLE);
			nicknameView.setText(profile.nickName);
		}else{
			avatarView.setImageResource(R.drawable.mydown_defaultheader);
			loginButton.setVisibility(View.VISIBLE);
			nicknameView.setVisibility(View.GONE);
		}
	}
	

	
	/**
	 * Initialized at construction, so it already exists when initViews gives it to the adapter.
	 */
	public LeftDrawerListViewAdapter.ManagerClickListener  managerClickListener=new LeftDrawerManagerClickListener(LeftDrawerFragment.this);
	
}
