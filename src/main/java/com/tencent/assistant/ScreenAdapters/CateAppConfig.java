/*
 * ItemConfig fixed at height 0, constructible only through protected access.
 */
package com.tencent.assistant.ScreenAdapters;

public class CateAppConfig extends ItemConfig {

	protected CateAppConfig() {
		super(0);
	}

	
	
}
