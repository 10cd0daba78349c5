/*
 * CateApp is a JCE record for a category: an id, a name, a parent id, an icon PicInfo and two
 * lists, headAppList and tagList. writeTo emits tags 0 to 5, skipping the icon and both lists when
 * they are null, and readFrom requires tags 0 to 2 while treating the rest as optional. To decode
 * the nested struct and lists, readFrom hands the stream static prototype objects that are built
 * on first use and then shared by every CateApp instance. clone is shallow, so a copy shares the
 * same PicInfo and lists as the original.
 */
package com.tencent.qqappmarket.hd.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class CateApp extends JceStruct implements Cloneable {
	/**
	 * Prototype passed to the reader so that tag 3 is decoded as a PicInfo; it never carries data
	 * itself.
	 */
	static PicInfo picInfoDefault;
	
	/**
	 * Holds one AppDetail so the reader knows the element type to decode for headAppList at tag 4.
	 */
	static ArrayList appDetailListDefault;
	
	/**
	 * Holds one TagItem so the reader knows the element type to decode for tagList at tag 5.
	 */
	static ArrayList tagItemListDefault;
	
	public int categoryId = 0; 
	
	public String categoryName = "";
	
	public int parentId = 0;
	
	public PicInfo iconUrl = null;
	
	public ArrayList headAppList = null;
	
	public ArrayList tagList = null;

	public CateApp() {
	}

	public boolean equals(Object o) {
		if (null == o)
			return false;

		CateApp _ex = (CateApp) o;
		return true && JceUtil.equals(this.categoryId, _ex.categoryId)
				&& JceUtil.equals(this.categoryName, _ex.categoryName)
				&& JceUtil.equals(this.parentId, _ex.parentId)
				&& JceUtil.equals(this.iconUrl, _ex.iconUrl)
				&& JceUtil.equals(this.headAppList, _ex.headAppList)
				&& JceUtil.equals(this.tagList, _ex.tagList);
	}

	/**
	 * Prints a stack trace and always returns 0 for every instance.
	 */
	public int hashCode() {
		try {
			throw new Exception("Need define key first!");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 0;
	}

	public Object clone() {
		Object o = null;
		try {
			o = super.clone();
		} catch (CloneNotSupportedException e) {
			assert false; // never happen
		}
		return o;
	}

	public void writeTo(JceOutputStream _os) {
		_os.write(categoryId, 0);
		_os.write(categoryName, 1);
		_os.write(parentId, 2);
		if (iconUrl != null) {
			_os.write(iconUrl, 3);
		}
		if (headAppList != null) {
			_os.write(headAppList, 4);
		}
		if (tagList != null) {
			_os.write(tagList, 5);
		}
	}

	public void readFrom(JceInputStream _is) {

		// Tags 0 to 2 are required; the int fields pass their current value as the fallback.
		categoryId = _is.read(categoryId, 0, true);
		categoryName = _is.readString(1, true);
		parentId = _is.read(parentId, 2, true);
		if (picInfoDefault == null) {
			picInfoDefault = new PicInfo();
		}
		iconUrl = (PicInfo) _is.read(picInfoDefault, 3, false);
		// The list is declared as a raw ArrayList, so the one-element prototype is what makes its
		// decoded entries AppDetail objects.
		if (appDetailListDefault == null) {
			appDetailListDefault = new ArrayList();
			AppDetail _o = new AppDetail();
			appDetailListDefault.add(_o);
		}
		headAppList = (ArrayList) _is.read(appDetailListDefault, 4, false);

		if (tagItemListDefault == null) {
			tagItemListDefault = new ArrayList();
			TagItem _o = new TagItem();
			tagItemListDefault.add(_o);
		}
		
		tagList = (ArrayList) _is.read(tagItemListDefault, 5, false);
	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.categoryId, "categoryId");
		_ds.display(this.categoryName, "categoryName");
		_ds.display(this.parentId, "parentId");
		_ds.display(this.iconUrl, "iconUrl");
		_ds.display(this.headAppList, "headAppList");
		_ds.display(this.tagList, "tagList");
	}

	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(this.categoryId, true);
		_ds.displaySimple(this.categoryName, true);
		_ds.displaySimple(this.parentId, true);
		_ds.displaySimple(this.iconUrl, true);
		_ds.displaySimple(this.headAppList, true);
		// Only the last field passes false, ending the simple one-line form.
		_ds.displaySimple(this.tagList, false);
	}
}
