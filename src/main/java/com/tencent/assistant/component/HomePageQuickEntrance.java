/*
 * Quick entrance panel with four image slots from its layout, kept in order in views.
 * refreshEntrance keeps banners of QUICK_ENTRANCE_TYPE and fills slots in order, showing each,
 * loading its image through imageListener and attaching a QuickEntranceClickListener that carries
 * the banner and slot index. onDestroy empties both lists, after which a refresh fills no slot.
 */
package com.tencent.assistant.component;
import com.tencent.qqappmarket.hd.R;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.tencent.assistant.component.txscrollview.TXImageView;
import com.tencent.assistant.module.PhotoZipSizeChooser;
import com.tencent.qqappmarket.hd.jce.Banner;

import java.util.ArrayList;
import java.util.List;

import unnamed.QuickEntranceClickListener;
import unnamed.QuickEntranceImageListener;

public class HomePageQuickEntrance extends LinearLayout {
	public static final int QUICK_ENTRANCE_TYPE = 4;

	public static enum ENTRANCE_TYPE {
		ONE, TWO_HORIZONTAL, TWO_VERTICAL, THREE_ONE_UP_TWO_DOWN, THREE_TOW_UP_ONE_DOWN, FOUR
	}

	private Context context;
	private ENTRANCE_TYPE entranceType = ENTRANCE_TYPE.FOUR;
	// top entrance
	private LinearLayout topRow;
	// bottom entrance
	private LinearLayout bottomRow;
	// entrance images
	private TXImageView entranceImage1;
	private TXImageView entranceImage2;
	private TXImageView entranceImage3;
	private TXImageView entranceImage4;
	// banners of the quick entrance type
	private List<Banner> filteredBanners = new ArrayList<Banner>();
	private TXImageView.ITXImageViewListener imageListener = new QuickEntranceImageListener(this);

	/**
	 * Slot order here decides which banner each image gets: slot i shows the i-th filtered banner.
	 */
	public List<TXImageView> views = new ArrayList<TXImageView>();

	// Accessor used by the listener classes
	public static Context getContextOf(HomePageQuickEntrance entrance) {
		return entrance.context;
	}

	public HomePageQuickEntrance(Context context, AttributeSet attrs) {
		super(context, attrs);

		initViews(context);
	}

	public HomePageQuickEntrance(Context context) {
		super(context);
		initViews(context);
	}

	public void onDestroy() {
		filteredBanners.clear();
		views.clear();
		context = null;
	}

	private void initViews(Context context) {
		this.context = context;
		inflate(this.context, R.layout.v2_quick_entrances, this);
		topRow = (LinearLayout) findViewById(R.id.top_row);
		bottomRow = (LinearLayout) findViewById(R.id.bottom_row);

		entranceImage1 = (TXImageView) findViewById(R.id.entrance_image1);
		LinearLayout.LayoutParams entranceImage1LayoutParams = (LinearLayout.LayoutParams) entranceImage1.getLayoutParams();
		entranceImage2 = (TXImageView) findViewById(R.id.entrance_image2);
		LinearLayout.LayoutParams entranceImage2LayoutParams = (LinearLayout.LayoutParams) entranceImage2.getLayoutParams();
		entranceImage3 = (TXImageView) findViewById(R.id.entrance_image3);
		LinearLayout.LayoutParams entranceImage3LayoutParams = (LinearLayout.LayoutParams) entranceImage3.getLayoutParams();
		entranceImage4 = (TXImageView) findViewById(R.id.entrance_image4);
		LinearLayout.LayoutParams entranceImage4LayoutParams = (LinearLayout.LayoutParams) entranceImage4.getLayoutParams();

		views.add(entranceImage1);
		views.add(entranceImage2);
		views.add(entranceImage3);
		views.add(entranceImage4);
	}

	public void refreshEntrance(ArrayList<Banner> arrHomeBanner) {
		// A null or empty list changes nothing and keeps the previous filtered banners; a
		// non-empty list with no type 4 banner clears them without touching any slot.
		if (null != arrHomeBanner && arrHomeBanner.size() != 0) {
			filteredBanners.clear();
			for (Banner banner : arrHomeBanner) {
				if (banner.getType() == QUICK_ENTRANCE_TYPE) {
					filteredBanners.add(banner);
				}
			}
			// Uses the smaller of the filtered count and views.size(), normally 4: six matching
			// banners fill all four slots, two fill slots 0 and 1 and leave slots 2 and 3 as they
			// were.
			int size = filteredBanners.size() > views.size() ? views.size()
					: filteredBanners.size();
			for (int i = 0; i < size; i++) {
				final TXImageView imageView = views.get(i);
				imageView.setVisibility(View.VISIBLE);
				final Banner data = filteredBanners.get(i);

				imageView.setListener(imageListener);
				imageView.updateImageView(
						PhotoZipSizeChooser.getBannerImageUrl(data), -1,
						TXImageView.TXImageViewType.NETWORK_IMAGE_ICON);

				// The slot index i goes along with the banner, so the click listener receives
				// both.
				imageView.setOnClickListener(new QuickEntranceClickListener(this,
						data, i));
			}
		}
	}
}
