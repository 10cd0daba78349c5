package com.tencent.assistant.ScreenAdapters;

public class ItemConfig extends ItemConfigBase {
	/**
	 * Every config shown that reads resources sets this to 1.0.
	 */
	public float scale2;
	
	//item left margin
	public float paddingLeft;
	
	//item right margin
	public float paddingRight;
	
	//item top margin
	public float paddingTop;
	
	//item bottom margin
	public float paddingBottom;
	
	public ItemConfig(int height) {
		super(height);
	}
	
	
}
