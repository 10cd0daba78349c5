package com.tencent.assistant.ScreenAdapters;

/**
 * Height 0 and no resources applied, so every float field stays 0.
 */
public class CategoryMiddleBannerConfig extends ItemConfig {

	protected CategoryMiddleBannerConfig() {
		super(0);
	}
}
