/*
 * A category tree node that wraps a category detail, where addChild links parent and child in both
 * directions.
 */
package com.tencent.assistant.module;

import com.tencent.qqappmarket.hd.jce.CategoryDetail;

import java.util.ArrayList;

public class AppCategoryItem {
	protected CategoryDetail detail;
	protected AppCategoryItem parent;
	protected ArrayList children;

	/**
	 * Children stay null until the first addChild, so getChildren returns null for a leaf rather
	 * than an empty list.
	 */
	public AppCategoryItem(CategoryDetail detail) {
		this.detail = detail;
		this.children = null;
	}
	
	public void addChild(AppCategoryItem item) {
		if (item != null) {
			item.parent = this;
			if (children == null) {
				children = new ArrayList();
			}

			children.add(item);
		}
	}
	
	public ArrayList getChildren() {
		return children;
	}

}
