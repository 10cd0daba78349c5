/*
 * Banner carousel: refreshBanner keeps only banners of HOME_BANNER_TYPE, fills a
 * HorizonScrollLayout with one image per banner and, for two or more, draws one indicator dot
 * each. With more than one banner the layout wraps around and auto scroll runs by posting message
 * 888 to HomePageBannerHandler 5000 ms ahead; stopAutoScroll, onPause, recycle and onDestroy
 * remove it. The handler and listener classes, built with this view, reach its state through the
 * static accessors, e.g. to redraw dots or restart scrolling. With no matching banners the view
 * drops its children and turns transparent.
 */
package com.tencent.assistant.component;
import com.tencent.qqappmarket.hd.R;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.tencent.assistant.activity.BaseActivity;
import com.tencent.assistant.component.txscrollview.TXImageView;
import com.tencent.assistant.module.PhotoZipSizeChooser;
import com.tencent.assistant.utils.ViewUtils;
import com.tencent.qqappmarket.hd.jce.Banner;

import java.util.ArrayList;
import java.util.List;

import unnamed.HomePageBannerClickListener;
import unnamed.HomePageBannerHandler;
import unnamed.HomePageBannerImageListener;
import unnamed.HomePageBannerScrollListener;

public class HomePageBanner extends RelativeLayout {
	public static final int HOME_BANNER_TYPE = 1;
	private BaseActivity parentActivity;
	private Context context = null;
	private List<Banner> banners = new ArrayList<Banner>();
	private boolean autoScrolling = false;
	private HorizonScrollLayout scrollLayout = null; // 滚动布局
	private LinearLayout indicatorLayout = null; // 指示器布局
	private Handler autoScrollHandler = new HomePageBannerHandler(this);
	private TXImageView.ITXImageViewListener imageListener = new HomePageBannerImageListener(this);

	// Accessors used by the listener classes
	public static void drawIndicatorsOf(HomePageBanner banner, int curMainIndex) {
		banner.drawIndicators(curMainIndex);
	}

	public static boolean isAutoScrollingOf(HomePageBanner banner) {
		return banner.autoScrolling;
	}

	public static HorizonScrollLayout getScrollLayoutOf(HomePageBanner banner) {
		return banner.scrollLayout;
	}

	public static Handler getAutoScrollHandlerOf(HomePageBanner banner) {
		return banner.autoScrollHandler;
	}

	public static void stopAutoScrollOf(HomePageBanner banner) {
		banner.stopAutoScroll();
	}

	public static void startAutoScrollOf(HomePageBanner banner) {
		banner.startAutoScroll();
	}

	public static List getBannersOf(HomePageBanner banner) {
		return banner.banners;
	}

	public static Context getContextOf(HomePageBanner banner) {
		return banner.context;
	}

	public HomePageBanner(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initContext(context);
	}

	public HomePageBanner(Context context, AttributeSet attrs) {
		super(context, attrs);
		initContext(context);
	}

	public HomePageBanner(Context context) {
		super(context);
		initContext(context);
	}

	private void initContext(Context context) {
		// In the layout editor's preview nothing is inflated and context stays null.
		if (isInEditMode())
			return;

		this.context = context;
		initViews();
	}

	private void initViews() {
		// Cleared first so a repeat call cannot stack a second copy of the layout; refreshBanner
		// calls it again after an empty refresh removed all children.
		removeAllViews();
		inflate(context, R.layout.v2_include_banner, this);

		scrollLayout = (HorizonScrollLayout) findViewById(R.id.banner_scroll);
		scrollLayout.setEnableOverScroll(false);
		scrollLayout.setLockAllWhenTouch(true);
		scrollLayout.setScrollSlop(1.75f);

		scrollLayout.setOnTouchScrollListener(new HomePageBannerScrollListener(this));

		indicatorLayout = (LinearLayout) findViewById(R.id.home_indicator);
	}

	public void setParentActivity(BaseActivity parentActivity) {
		this.parentActivity = parentActivity;
	}

	public void refreshBanner(List<Banner> banners) {
		// 先停掉自动滚
		stopAutoScroll();

		// Example: types [1, 4, 1] keep two banners, so the layout wraps and auto scroll starts;
		// types [4] keep none, so the view turns transparent and loses its children, and the next
		// non-empty refresh sees zero children and re-inflates before populating.
		if (null != banners && banners.size() > 0) {
			this.banners.clear();
			for (int i = 0; i < banners.size(); i++) {
				Banner banner = banners.get(i);
				if (banner.getType() == HOME_BANNER_TYPE) {
					this.banners.add(banner);
				}
			}
			if (this.banners.size() > 0) {
				if ((0 == getChildCount())) {
					initViews();
				}
				populateViews();
			} else {
				setBackgroundColor(context.getResources().getColor(
						android.R.color.transparent));
				removeAllViews();
			}
		} else {
			this.banners.clear();
			setBackgroundColor(context.getResources().getColor(
					android.R.color.transparent));
			removeAllViews();
		}
	}

	private void populateViews() {
		// Old images go first, and setListDatas gets the same list the loop walks, so image i
		// always belongs to banners index i.
		scrollLayout.removeAllViews();
		scrollLayout.setListDatas(banners);
		for (int i = 0; i < banners.size(); i++) {
			final Banner banner = banners.get(i);
			final int position = i + 1;
			HomeBannerImageView bannerImg = new HomeBannerImageView(getContext());
			RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.FILL_PARENT,
					RelativeLayout.LayoutParams.FILL_PARENT);
			bannerImg.setLayoutParams(layoutParams);
			bannerImg.setScaleType(ImageView.ScaleType.FIT_XY);

			// 下载图片
			bannerImg.setListener(imageListener);
			bannerImg.updateImageView(PhotoZipSizeChooser
					.getBannerImageUrl(banner), -1,
					TXImageView.TXImageViewType.NETWORK_IMAGE_ICON);

			bannerImg.setImageReportProperty(10001, i, 0);
			bannerImg.setOnClickListener(new HomePageBannerClickListener(this,
					banner));
			scrollLayout.addView(bannerImg);
		}
		// Dots are redrawn with index 0 highlighted.
		drawIndicators(0);
		// A single banner neither wraps around nor auto scrolls.
		if (banners.size() > 1) {
			scrollLayout.setCircle(true);
			startAutoScroll();
		} else {
			scrollLayout.setCircle(false);
			stopAutoScroll();
		}
	}

	private void startAutoScroll() {
		// The flag is set even after recycle dropped the handler; the pending 888 message is
		// removed first, so each call restarts the 5 second countdown instead of queueing a second
		// one.
		autoScrolling = true;
		if (null != autoScrollHandler) {
			autoScrollHandler.removeMessages(888);
			autoScrollHandler.sendEmptyMessageDelayed(888, 5000L);
		}
	}

	private void stopAutoScroll() {
		autoScrolling = false;
		if (null != autoScrollHandler) {
			autoScrollHandler.removeMessages(888);
		}
	}

	public void recycle() {
		// After this the handler is null, so start and stop only flip the flag and no scroll
		// message can be posted.
		if (null != autoScrollHandler) {
			autoScrollHandler.removeMessages(888);
			autoScrollHandler = null;
		}
	}

	public void onDestroy() {
		// Scroll messages are cancelled before data and views are cleared, so no queued 888
		// message remains once scrollLayout is nulled.
		recycle();

		if (null != banners) {
			banners.clear();
		}
		if(null != scrollLayout){
			scrollLayout.destroy();
			scrollLayout.removeAllViews();
			scrollLayout = null;
		}
		
		if (null != indicatorLayout) {
			indicatorLayout.removeAllViews();
			indicatorLayout = null;
		}
		context = null;
	}

	private void drawIndicators(int curMainIndex) {
		// Old dots are always removed; with fewer than two banners none are drawn. E.g. three
		// banners and curMainIndex 1 give off, on, off, each 8 dp square with 2 dp margins on both
		// sides.
		indicatorLayout.removeAllViews();
		if (banners.size() < 2)
			return;

		LinearLayout.LayoutParams normalLp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		normalLp.leftMargin = ViewUtils.scaleByDpiInt(2.0F);
		normalLp.rightMargin = ViewUtils.scaleByDpiInt(2.0F);
		normalLp.height = ViewUtils.scaleByDpiInt(8.0F);
		normalLp.width = ViewUtils.scaleByDpiInt(8.0F);

		for (int i = 0; i < banners.size(); i++) {
			ImageView normal = new ImageView(context);
			normal.setLayoutParams(normalLp);
			if (curMainIndex == i) {
				normal.setImageResource(R.drawable.banner_dian_on);// image改变
			} else {
				normal.setImageResource(R.drawable.banner_dian_off);
			}
			indicatorLayout.addView(normal);
		}
	}

	public void onPause() {
		stopAutoScroll();
	}

	public void onResume() {
		// Mirrors populateViews: auto scroll restarts only with more than one banner.
		if (banners.size() > 1) {
			startAutoScroll();
		}
	}
}
