/*
 * Picks a banner, wallpaper or icon image URL sized to the screen. The screen width sets a quality
 * level, and each getter returns the smallest variant that level allows, falling back to larger
 * variants when one is empty.
 */
package com.tencent.assistant.module;

import android.text.TextUtils;

import com.tencent.assistant.utils.ViewUtils;
import com.tencent.qqappmarket.hd.jce.Banner;
import com.tencent.qqappmarket.hd.jce.Union;

public class PhotoZipSizeChooser {
	private static int getQualityByScreenWidth() {
		int quality = 100;
		int screenWidth = ViewUtils.getScreenWidth();

		// Widths above 1920 give 100, widths from 1281 to 1920 give 75, and 1280 or less give 50.
		if (screenWidth <= 1920) {
			if (screenWidth > 1280 && screenWidth <= 1920) {
				quality = 75; // 中等画质
			} else if (screenWidth <= 1280) {
				quality = 50; // 低画质
			}
		}

		return quality;
	}

	public static String getBannerImageUrl(Banner b) {
		int quality = getQualityByScreenWidth();
		// At width 1280 the quality is 50, so picUrlS is returned if set, else picUrlM, else
		// picUrl. At 2560 only picUrl is considered, and picUrl is returned even when empty.
		if (quality <= 50 && !TextUtils.isEmpty(b.picUrlS)) {
			return b.picUrlS;
		}

		if (quality <= 75 && !TextUtils.isEmpty(b.picUrlM)) {
			return b.picUrlM;
		}

		if (quality <= 100 && !TextUtils.isEmpty(b.picUrl)) {
			return b.picUrl;
		}

		return b.picUrl;
	}

	public static String getUnionImageUrl(Union appInfo, boolean wallpaperUrl) {
		int quality = getQualityByScreenWidth();

		if (wallpaperUrl) {
			if (quality <= 50 && !TextUtils.isEmpty(appInfo.wallpaperUrlSmall)) {
				return appInfo.wallpaperUrlSmall;
			}

			if (quality <= 75 && !TextUtils.isEmpty(appInfo.wallpaperUrlMedium)) {
				return appInfo.wallpaperUrlMedium;
			}

			if (quality <= 100 && !TextUtils.isEmpty(appInfo.wallpaperUrl)) {
				return appInfo.wallpaperUrl;
			}

			return appInfo.wallpaperUrl;
		} else {
			if (quality <= 50 && !TextUtils.isEmpty(appInfo.iconUrlSmall)) {
				return appInfo.iconUrlSmall;
			}

			if (quality <= 75 && !TextUtils.isEmpty(appInfo.iconUrlMedium)) {
				return appInfo.iconUrlMedium;
			}

			if (quality <= 100 && !TextUtils.isEmpty(appInfo.iconUrl)) {
				return appInfo.iconUrl;
			}

			return appInfo.iconUrl;
		}
	}
}
