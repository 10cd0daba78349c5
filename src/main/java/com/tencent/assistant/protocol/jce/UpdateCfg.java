/*
 * Carries two lists of UpdateItemCfg entries as a Jce struct, one list at tag 0 and one at tag 1.
 * readFrom decodes each list through a static sample list whose single element tells the stream
 * which element type to build. writeTo skips a list that is null, and both lists start out null,
 * so a fresh instance writes nothing. The getters return the live lists, not copies.
 */
package com.tencent.assistant.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;
import java.util.ArrayList;

/**
 * Wire struct UpdateCfg: 2 fields at tags 0 to 1, in field order. Every tag is optional on
 * read, and null object fields are left out on write.
 */
public final class UpdateCfg extends JceStruct implements Cloneable
{
	public ArrayList<UpdateItemCfg> updateItems = null;
	public ArrayList<UpdateItemCfg> pushItems = null;

	public UpdateCfg()
	{
	}

	public ArrayList<UpdateItemCfg> getUpdateItems()
	{
		return updateItems;
	}

	public ArrayList<UpdateItemCfg> getPushItems()
	{
		return pushItems;
	}

	public boolean equals(Object o)
	{
		if(o == null)
			return false;
		UpdateCfg oo = (UpdateCfg) o;
		return JceUtil.equals(this.updateItems, oo.updateItems) && JceUtil.equals(this.pushItems, oo.pushItems);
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
	 * The sample lists are built on the first readFrom and then shared by every instance, where
	 * they serve only as type templates for the stream.
	 */
	static volatile ArrayList<UpdateItemCfg> cache_updateItems;
	static volatile ArrayList<UpdateItemCfg> cache_pushItems;
	public Object clone()
	{
		Object o = null;
		try {
			o = (UpdateCfg)super.clone();
		} catch (CloneNotSupportedException e) {
			assert false; //will not happened
		}
		return o;
	}

	public void writeTo(JceOutputStream _os)
	{
		if (updateItems != null)
			_os.write(updateItems, 0);
		if (pushItems != null)
			_os.write(pushItems, 1);
	}

	public void readFrom(JceInputStream _is)
	{
		// One default UpdateItemCfg in the list is enough for the stream to know how to decode
		// each element of tag 0.
		if (cache_updateItems == null)
		{
			ArrayList<UpdateItemCfg> _sample = new ArrayList<UpdateItemCfg>();
			UpdateItemCfg _tempVar0 = new UpdateItemCfg();
			_sample.add(_tempVar0);
			cache_updateItems = _sample;
		}
		this.updateItems = (ArrayList<UpdateItemCfg>) _is.read(cache_updateItems, 0, false);
		// This list is built apart from cache_updateItems, so the two tags never share one sample
		// list object.
		if (cache_pushItems == null)
		{
			ArrayList<UpdateItemCfg> _sample = new ArrayList<UpdateItemCfg>();
			UpdateItemCfg _tempVar1 = new UpdateItemCfg();
			_sample.add(_tempVar1);
			cache_pushItems = _sample;
		}
		// Tag 1 is read after tag 0, in the same order writeTo uses.
		this.pushItems = (ArrayList<UpdateItemCfg>) _is.read(cache_pushItems, 1, false);
	}

	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(updateItems, "updateItems");
		_ds.display(pushItems, "pushItems");
	}

	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(updateItems, true);
		_ds.displaySimple(pushItems, false);
	}

}
