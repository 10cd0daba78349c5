/*
 * Describes one category entry (ids, names, parent id, description and a PicInfo icon) in the Jce
 * tagged format. writeTo and readFrom walk tags 0 to 6 in the same order, and the display methods
 * render the fields as text. The icon is decoded through a static PicInfo template that all
 * instances share.
 */
package com.tencent.qqappmarket.hd.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * Wire struct CategoryDetail: 7 fields at tags 0 to 6, in field order. Every tag is optional on
 * read, and null object fields are left out on write.
 */
public final class CategoryDetail extends JceStruct implements Cloneable
{
	public long id = 0L;
	public String name = "";
	/**
	 * categoryId is a long while parentId is an int, so they are written with different numeric
	 * widths even though both hold ids.
	 */
	public long categoryId = 0L;
	public String categoryName = "";
	public int parentId = 0;
	public String desc = "";
	/**
	 * The only struct field. It stays null until set, so tag 6 is left out of writeTo by default.
	 */
	public PicInfo icon = null;

	public CategoryDetail()
	{
	}

	public boolean equals(Object o)
	{
		if(o == null)
			return false;
		CategoryDetail oo = (CategoryDetail) o;
		return JceUtil.equals(this.id, oo.id) && JceUtil.equals(this.name, oo.name) && JceUtil.equals(this.categoryId, oo.categoryId) && JceUtil.equals(this.categoryName, oo.categoryName) && JceUtil.equals(this.parentId, oo.parentId) && JceUtil.equals(this.desc, oo.desc) && JceUtil.equals(this.icon, oo.icon);
	}

	/**
	 * Every instance hashes to 0, and each call prints a stack trace.
	 */
	public int hashCode()
	{
		try
		{
			throw new Exception("Need define key first!");
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
		return 0;
	}

	/**
	 * Shared by every instance and created on the first readFrom. It only tells the reader to
	 * build a PicInfo for tag 6.
	 */
	static PicInfo cache_icon;
	public Object clone()
	{
		Object o = null;
		try {
			o = (CategoryDetail)super.clone();
		} catch (CloneNotSupportedException e) {
			assert false; //will not happened
		}
		return o;
	}

	/**
	 * The three numeric fields are always written. The strings and the icon are written only when
	 * they are non-null.
	 */
	public void writeTo(JceOutputStream _os)
	{
		_os.write(id, 0);
		if (name != null)
			_os.write(name, 1);
		_os.write(categoryId, 2);
		if (categoryName != null)
			_os.write(categoryName, 3);
		_os.write(parentId, 4);
		if (desc != null)
			_os.write(desc, 5);
		if (icon != null)
			_os.write(icon, 6);
	}

	/**
	 * Reads tags in ascending order, matching writeTo. None of them is required.
	 */
	public void readFrom(JceInputStream _is)
	{
		this.id = _is.read(id, 0, false);
		this.name = _is.readString(1, false);
		this.categoryId = _is.read(categoryId, 2, false);
		this.categoryName = _is.readString(3, false);
		this.parentId = _is.read(parentId, 4, false);
		this.desc = _is.readString(5, false);
		if (cache_icon == null)
		{
			cache_icon = new PicInfo();
		}
		this.icon = (PicInfo) _is.read(cache_icon, 6, false);
	}

	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(id, "id");
		_ds.display(name, "name");
		_ds.display(categoryId, "categoryId");
		_ds.display(categoryName, "categoryName");
		_ds.display(parentId, "parentId");
		_ds.display(desc, "desc");
		_ds.display(icon, "icon");
	}

	/**
	 * Every field except icon passes true as the separator flag. icon is last and passes false.
	 */
	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(id, true);
		_ds.displaySimple(name, true);
		_ds.displaySimple(categoryId, true);
		_ds.displaySimple(categoryName, true);
		_ds.displaySimple(parentId, true);
		_ds.displaySimple(desc, true);
		_ds.displaySimple(icon, false);
	}

}
