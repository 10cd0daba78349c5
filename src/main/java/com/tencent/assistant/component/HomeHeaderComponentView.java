/*
 * Header that shows banners in a Gallery3D 240 dp tall, fed by a HomeBannerAdapter through
 * refreshData. Auto play runs on HomeHeaderHandler messages of type 100: startPlay queues one,
 * stopPlay and onPause remove any pending, and recycle drops the handler for good. The touch and
 * item-click listener classes store and read the last touch point, touch slop, centre position and
 * gallery through the static accessors.
 */
package com.tencent.assistant.component;
import com.tencent.qqappmarket.hd.R;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import com.tencent.assistant.activity.fragment.adapter.HomeBannerAdapter;
import com.tencent.assistant.component.txscrollview.TXImageView;
import com.tencent.assistant.utils.ViewUtils;

import java.util.ArrayList;

import unnamed.HomeHeaderHandler;
import unnamed.HomeHeaderImageListener;
import unnamed.HomeHeaderItemClickListener;
import unnamed.HomeHeaderTouchListener;

public class HomeHeaderComponentView extends RelativeLayout {
	private Context context;
	private View contentView;
	private int touchSlop = 0;
	private HomeBannerAdapter bannerAdapter;

	private Gallery3D gallery;

	private int centerPosition = 0;

	// Accessors used by the listener classes
	public static float setTouchXOf(HomeHeaderComponentView view, float touchX) {
		// Returns the stored value so a listener can record and use it in one expression.
		view.touchX = touchX;
		return touchX;
	}

	public static int getCenterPositionOf(HomeHeaderComponentView view) {
		return view.centerPosition;
	}

	public static float setTouchYOf(HomeHeaderComponentView view, float touchY) {
		view.touchY = touchY;
		return touchY;
	}

	public static Gallery3D getGalleryOf(HomeHeaderComponentView view) {
		return view.gallery;
	}

	public static float getTouchXOf(HomeHeaderComponentView view) {
		return view.touchX;
	}

	public static float getTouchYOf(HomeHeaderComponentView view) {
		return view.touchY;
	}

	public static int getTouchSlopOf(HomeHeaderComponentView view) {
		return view.touchSlop;
	}

	public HomeHeaderComponentView(Context context) {
		super(context);
		this.context = context;
		initViews();
	}

	public HomeHeaderComponentView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initViews();
	}

	public HomeHeaderComponentView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		initViews();
	}

	public void refreshData(ArrayList bannerList) {
		// A null or empty list is ignored, leaving the current banners in place.
		if (bannerAdapter != null && bannerList != null && bannerList.size() > 0) {
			bannerAdapter.setBanners(bannerList);
		}
	}

	private boolean playing = false;

	/** 开始自动播放 * */
	public void startPlay() {
		// Pending type-100 messages are removed before sending, so repeated calls leave one queued
		// message, not several; after recycle the handler is null and this does nothing.
		if (null != playHandler) {
			playHandler.removeMessages(100);
			playHandler.sendEmptyMessage(100);
		}
	}

	/** 停止自动播放 * */
	public void stopPlay() {
		if (null != playHandler) {
			playHandler.removeMessages(100);
		}
	}

	private Handler playHandler = new HomeHeaderHandler(this);

	public void recycle() {
		if (null != playHandler) {
			playHandler.removeMessages(100);
			playHandler = null;
		}
	}

	public void onPause() {
		stopPlay();
	}

	private AdapterView.OnItemClickListener itemClickListener = new HomeHeaderItemClickListener(this);

	private void initViews() {
		// Scaled touch slop is the platform's distance a touch must move before it counts as a
		// drag; listeners read it through getTouchSlopOf.
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		Log.d("HomeHeaderComponentView", "mToushSlop: " + touchSlop);

		// Inflated without a parent, so the layout root's own layout params are dropped; the
		// explicit params below give full width and 240 dp height.
		contentView = LayoutInflater.from(context)
				.inflate(R.layout.v2_home_header, null);
		LayoutParams rlp = new LayoutParams(LayoutParams.FILL_PARENT,
				ViewUtils.dipToPx(context, 240.0F));
		addView(contentView, rlp);

		gallery = (Gallery3D) contentView
				.findViewById(R.id.home_header_component);
		bannerAdapter = new HomeBannerAdapter(context);
		bannerAdapter.setListener(imageListener);
		gallery.setSpacing(0);
		gallery.setAdapter(bannerAdapter);

		// Starts at the middle of whatever count the adapter reports now, e.g. a count of 7 gives
		// position 3 by integer division; exposed through getCenterPositionOf.
		centerPosition = gallery.getCount() / 2;
		gallery.setSelection(centerPosition);
		gallery.setOnItemClickListener(itemClickListener);
		gallery.setOnTouchListener(new HomeHeaderTouchListener(this));
	}

	/**
	 * Last recorded touch point, written and read in this class only through the static accessors.
	 */
	private float touchX = 0;
	private float touchY = 0;

	TXImageView.ITXImageViewListener imageListener = new HomeHeaderImageListener(this);
}
