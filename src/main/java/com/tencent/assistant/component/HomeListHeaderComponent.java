/*
 * Header for the home list that inflates a HomePageBanner and a HomePageQuickEntrance and forwards
 * refresh and lifecycle calls to them. loadData attaches bannerCallback to this component's own
 * HomeBannerEngine and asks it for the main banners; the callback class is built with this
 * component.
 */
package com.tencent.assistant.component;
import com.tencent.qqappmarket.hd.R;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.tencent.assistant.module.callback.HomeBannerEngineCallback;
import com.tencent.qqappmarket.hd.jce.Banner;
import com.tencent.qqappmarket.hd.module.HomeBannerEngine;

import java.util.ArrayList;
import java.util.List;

import unnamed.HomeListBannerCallback;

public class HomeListHeaderComponent extends LinearLayout {
	public HomePageBanner banner;
	public HomePageQuickEntrance quick_entrance;
	private HomeBannerEngine bannerEngine = new HomeBannerEngine();

	public HomeListHeaderComponent(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}

	public HomeListHeaderComponent(Context context) {
		super(context);
		initViews();
	}

	public void onDestroy() {
		// Children are nulled after their own onDestroy, so later refresh, pause or resume calls
		// skip them.
		if (null != banner) {
			banner.onDestroy();
			banner = null;
		}
		if (null != quick_entrance) {
			quick_entrance.onDestroy();
			quick_entrance = null;
		}
	}

	public void refreshBanner(List<Banner> banners) {
		if (null != banner)
			banner.refreshBanner(banners);
	}

	public void refreshEntrance(ArrayList<Banner> banners) {
		if (null != quick_entrance) {
			quick_entrance.refreshEntrance(banners);
		}
	}

	private void initViews() {
		inflate(getContext(), R.layout.v2_home_header_list, this);
		banner = (HomePageBanner) findViewById(R.id.main_banner);
		quick_entrance = (HomePageQuickEntrance) findViewById(R.id.quick_entrance);
	}
	
	public void onPause() {
		// Only the banner is paused and resumed; the quick entrance class defines no such hooks.
		if(null != banner){
			banner.onPause();
		}
	}
	
	public void onResume() {
		if(null != banner){
			banner.onResume();
		}
	}
	
	public void loadData() {
		bannerEngine.addCallback(bannerCallback);
		bannerEngine.loadMainBanners();
	}
	
	HomeBannerEngineCallback.Stub bannerCallback = new HomeListBannerCallback(this);
}
