package com.tencent.assistant.ScreenAdapters;

import android.content.Context;

/**
 * No resources applied, so every float field stays 0.
 */
public class CategoryMiddleBannerConfig extends ItemConfig {

	public CategoryMiddleBannerConfig(Context context, int height) {
		super(height);
	}
}
