/*
 * Contract for configs that report an adapter name and accept a scale factor.
 */
package com.tencent.assistant.ScreenAdapters;

public interface IScreenAdapterConfig {
	/**
	 * 获取adapterName
	 */
	public abstract String getAdapterName();
	
	/**
	 * 设置缩放比例
	 * @param scale
	 */
	public abstract void setScale(final float scale);
	
}
