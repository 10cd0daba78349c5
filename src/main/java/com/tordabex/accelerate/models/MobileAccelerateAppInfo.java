package com.tordabex.accelerate.models;

import android.graphics.drawable.Drawable;

/**
 * Per-app entry with a running size total. packageName can be set but is not exposed.
 */
public class MobileAccelerateAppInfo {
	private String packageName;

	private Drawable icon;

	private String name;

	private long totalSize = 0;

	private boolean selected;

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	/**
	 * @return the icon
	 */
	public Drawable getIcon() {
		return icon;
	}

	/**
	 * @param icon
	 *            the icon to set
	 */
	public void setIcon(Drawable icon) {
		this.icon = icon;
	}

	/**
	 * @return the name
	 */
	public String getName() {
		return name;
	}

	/**
	 * @param name
	 *            the name to set
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * @return the totalSize
	 */
	public long getTotalSize() {
		return totalSize;
	}

	/**
	 * Adds to the total instead of replacing it. Callers sum several parts, which start from 0.
	 */
	public void addSize(long size) {
		this.totalSize += size;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

}
