/*
 * Settings response encoded to and decoded from the Jce format: ret (tag 0), a SettingCfg list
 * (tag 1), a server timestamp (tag 2) and a string-to-string map (tag 3). Only ret is required on
 * read, and the list and map are skipped on write when they are null. Two static templates are
 * created on the first readFrom and reused by every instance afterwards.
 */
package com.tencent.assistant.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class GetSettingResponse extends JceStruct implements Cloneable
{
	public int ret = 0;
	public ArrayList<SettingCfg> settingCfg = null;
	public long serverTimestamp = 0l;
	public Map<String, String> mapSettings = null;

	public GetSettingResponse()
	{
	}

	/**
	 * Returns the live map, not a copy, so caller changes affect this response.
	 */
	public Map<String, String> getMapSettings()
	{
		return mapSettings;
	}
	
	public boolean equals(Object o)
	{
		if(o == null)
			return false;
		GetSettingResponse oo = (GetSettingResponse) o;
		return JceUtil.equals(this.ret, oo.ret) && JceUtil.equals(this.settingCfg, oo.settingCfg) && JceUtil.equals(this.serverTimestamp, oo.serverTimestamp) && JceUtil.equals(this.mapSettings, oo.mapSettings);
	}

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

	static ArrayList<SettingCfg> cache_settingCfg;
	/**
	 * Template map whose single String entry tells the stream to decode the keys and values of tag
	 * 3 as strings; the list template likewise holds one SettingCfg.
	 */
	static Map<String, String> cache_mapSettings;
	public Object clone()
	{ 
		Object o = null;
		try {
			o = (GetSettingResponse)super.clone();
		} catch (CloneNotSupportedException e) {
			assert false; //will not happened
		}
		return o;
	}
	
	public void writeTo(JceOutputStream _os)
	{
		_os.write(ret, 0);
		if(settingCfg!=null) {
			_os.write(settingCfg, 1);
		}
		_os.write(serverTimestamp, 2);
		if(mapSettings!=null) {
			_os.write(mapSettings, 3);
		}
	}

	public void readFrom(JceInputStream _is)
	{
		this.ret = _is.read(ret, 0, true);
		if (cache_settingCfg == null)
		{
			cache_settingCfg = new ArrayList();  
			SettingCfg _tempVar0 = new SettingCfg();
			cache_settingCfg.add(_tempVar0);
		}
		this.settingCfg = (ArrayList<SettingCfg>) _is.read(cache_settingCfg, 1, false);
		// Optional: serverTimestamp keeps its current value when tag 2 is absent.
		this.serverTimestamp = _is.read(serverTimestamp, 2, false);
		if (cache_mapSettings == null)
		{
			cache_mapSettings = new HashMap();  
			String _tempVar1 = "";
			String _tempVar2 = "";
			cache_mapSettings.put(_tempVar1, _tempVar2);
		}
		this.mapSettings = (Map<String, String>) _is.read(cache_mapSettings, 3, false);
	}

	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(ret, "ret");
		_ds.display(settingCfg, "settingCfg");
		_ds.display(serverTimestamp, "serverTimestamp");
		_ds.display(mapSettings, "mapSettings");
	}

	/**
	 * Separators follow every field except the last, which passes false.
	 */
	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(ret, true);
		_ds.displaySimple(settingCfg, true);
		_ds.displaySimple(serverTimestamp, true);
		_ds.displaySimple(mapSettings, false);
	}

}
