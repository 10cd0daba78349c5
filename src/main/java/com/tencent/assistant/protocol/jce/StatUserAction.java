/*
 * Records a user action made of two scene ints, a slot string, an action code and a flag, a string
 * map, a raw byte array and a long time, encoded at tags 0 to 7. readFrom needs sample values for
 * the map and the byte array, so it lazily fills two static caches before decoding them. Those
 * caches are shared across all instances. writeTo skips the three object fields when null, while
 * the five primitives are always emitted.
 */
package com.tencent.assistant.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Wire struct StatUserAction: 8 fields at tags 0 to 7, in field order. Every tag is optional on
 * read, and null object fields are left out on write.
 */
public final class StatUserAction extends JceStruct implements Cloneable
{
	public int scene = 0;
	public int sourceScene = 0;
	public String slotId = "";
	public int action = 0;
	public byte flag = 0;
	public Map<String, String> extraData = null;
	public byte[] data = null;
	public long time = 0L;

	public StatUserAction()
	{
	}

	public boolean equals(Object o)
	{
		if(o == null)
			return false;
		StatUserAction oo = (StatUserAction) o;
		return JceUtil.equals(this.scene, oo.scene) && JceUtil.equals(this.sourceScene, oo.sourceScene) && JceUtil.equals(this.slotId, oo.slotId) && JceUtil.equals(this.action, oo.action) && JceUtil.equals(this.flag, oo.flag) && JceUtil.equals(this.extraData, oo.extraData) && JceUtil.equals(this.data, oo.data) && JceUtil.equals(this.time, oo.time);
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
	 * Sample map with one empty-string entry. It only tells the decoder the key and value types
	 * for tag 5.
	 */
	static volatile Map<String, String> cache_extraData;
	/**
	 * One-byte sample array that marks tag 6 as a byte array for the decoder.
	 */
	static byte[] cache_data;
	public Object clone()
	{
		Object o = null;
		try {
			o = (StatUserAction)super.clone();
		} catch (CloneNotSupportedException e) {
			assert false; //will not happened
		}
		return o;
	}

	public void writeTo(JceOutputStream _os)
	{
		_os.write(scene, 0);
		_os.write(sourceScene, 1);
		if (slotId != null)
			_os.write(slotId, 2);
		_os.write(action, 3);
		_os.write(flag, 4);
		if (extraData != null)
			_os.write(extraData, 5);
		if (data != null)
			_os.write(data, 6);
		_os.write(time, 7);
	}

	/**
	 * Tags are read in ascending order from 0 to 7, matching writeTo. The primitives fall back to
	 * their current values when a tag is absent.
	 */
	public void readFrom(JceInputStream _is)
	{
		this.scene = _is.read(scene, 0, false);
		this.sourceScene = _is.read(sourceScene, 1, false);
		this.slotId = _is.readString(2, false);
		this.action = _is.read(action, 3, false);
		this.flag = _is.read(flag, 4, false);
		if (cache_extraData == null)
		{
			HashMap<String, String> _sample = new HashMap<String, String>();
			String _tempVar0 = "";
			String _tempVar1 = "";
			_sample.put(_tempVar0, _tempVar1);
			cache_extraData = _sample;
		}
		// The decoded result replaces extraData outright rather than merging into an existing map.
		this.extraData = (Map<String, String>) _is.read(cache_extraData, 5, false);
		if (cache_data == null)
		{
			cache_data = new byte[1];
			cache_data[0] = 0;
		}
		this.data = _is.read(cache_data, 6, false);
		this.time = _is.read(time, 7, false);
	}

	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(scene, "scene");
		_ds.display(sourceScene, "sourceScene");
		_ds.display(slotId, "slotId");
		_ds.display(action, "action");
		_ds.display(flag, "flag");
		_ds.display(extraData, "extraData");
		_ds.display(data, "data");
		_ds.display(time, "time");
	}

	/**
	 * time is the only field passed false, so it ends the line without a trailing separator.
	 */
	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(scene, true);
		_ds.displaySimple(sourceScene, true);
		_ds.displaySimple(slotId, true);
		_ds.displaySimple(action, true);
		_ds.displaySimple(flag, true);
		_ds.displaySimple(extraData, true);
		_ds.displaySimple(data, true);
		_ds.displaySimple(time, false);
	}

}
