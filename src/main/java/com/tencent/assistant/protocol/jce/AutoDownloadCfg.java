/*
 * Holds auto-download settings as a JCE struct at tags 0 to 12. The fields are a download URL, two
 * maps from Integer keys to AutoDownloadPolicy, and int and byte limits on days, space, per-day
 * and per-week counts, start time, battery and screen status. writeTo emits the tags in ascending
 * order, and readFrom decodes them in the same order, building one static map template per map
 * field on first use. The display methods print the fields in that order.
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
 * Wire struct AutoDownloadCfg: 13 fields at tags 0 to 12, in field order. Every tag is optional on
 * read, and null object fields are left out on write.
 */
public final class AutoDownloadCfg extends JceStruct implements Cloneable
{
	public String downloadUrl = "";
	/**
	 * The two maps have the same key and value types but are separate fields at tags 1 and 10.
	 * Each is left out of writeTo while it is null.
	 */
	public Map<Integer, AutoDownloadPolicy> policyMap = null;
	public int validDays = 0;
	public int minSpaceCapacity = 0;
	public int maxNewAppByDay = 0;
	public int maxNewAppByWeek = 0;
	public int startTimeBase = 0;
	public int minBattery = 0;
	public int minChargingBattery = 0;
	public byte screenStatusLimit = 0;
	public Map<Integer, AutoDownloadPolicy> timePolicies = null;
	public int maxDownloadAppByDay = 0;
	public int maxDownloadAppByWeek = 0;

	public AutoDownloadCfg()
	{
	}

	public boolean equals(Object o)
	{
		if(o == null)
			return false;
		AutoDownloadCfg oo = (AutoDownloadCfg) o;
		return JceUtil.equals(this.downloadUrl, oo.downloadUrl) && JceUtil.equals(this.policyMap, oo.policyMap) && JceUtil.equals(this.validDays, oo.validDays) && JceUtil.equals(this.minSpaceCapacity, oo.minSpaceCapacity) && JceUtil.equals(this.maxNewAppByDay, oo.maxNewAppByDay) && JceUtil.equals(this.maxNewAppByWeek, oo.maxNewAppByWeek) && JceUtil.equals(this.startTimeBase, oo.startTimeBase) && JceUtil.equals(this.minBattery, oo.minBattery) && JceUtil.equals(this.minChargingBattery, oo.minChargingBattery) && JceUtil.equals(this.screenStatusLimit, oo.screenStatusLimit) && JceUtil.equals(this.timePolicies, oo.timePolicies) && JceUtil.equals(this.maxDownloadAppByDay, oo.maxDownloadAppByDay) && JceUtil.equals(this.maxDownloadAppByWeek, oo.maxDownloadAppByWeek);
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
	 * There is one template per map field. Each is volatile, shared by every instance, and created
	 * the first time readFrom needs it.
	 */
	static volatile Map<Integer, AutoDownloadPolicy> cache_policyMap;
	static volatile Map<Integer, AutoDownloadPolicy> cache_timePolicies;
	public Object clone()
	{
		Object o = null;
		try {
			// This is a shallow copy. The clone shares both maps, and their AutoDownloadPolicy
			// values, with the original.
			o = (AutoDownloadCfg)super.clone();
		} catch (CloneNotSupportedException e) {
			assert false; //will not happened
		}
		return o;
	}

	public void writeTo(JceOutputStream _os)
	{
		// Only downloadUrl, policyMap and timePolicies can be skipped. The ten numeric fields are
		// always written, so a reader sees zero limits rather than missing tags.
		if (downloadUrl != null)
			_os.write(downloadUrl, 0);
		if (policyMap != null)
			_os.write(policyMap, 1);
		_os.write(validDays, 2);
		_os.write(minSpaceCapacity, 3);
		_os.write(maxNewAppByDay, 4);
		_os.write(maxNewAppByWeek, 5);
		_os.write(startTimeBase, 6);
		_os.write(minBattery, 7);
		_os.write(minChargingBattery, 8);
		_os.write(screenStatusLimit, 9);
		if (timePolicies != null)
			_os.write(timePolicies, 10);
		_os.write(maxDownloadAppByDay, 11);
		_os.write(maxDownloadAppByWeek, 12);
	}

	public void readFrom(JceInputStream _is)
	{
		this.downloadUrl = _is.readString(0, false);
		if (cache_policyMap == null)
		{
			// A HashMap holding one entry, key 0 mapped to an empty AutoDownloadPolicy, is the
			// template that gives read the key and value types for tag 1.
			HashMap<Integer, AutoDownloadPolicy> _sample = new HashMap<Integer, AutoDownloadPolicy>();
			Integer _tempVar0 = 0;
			AutoDownloadPolicy _tempVar1 = new AutoDownloadPolicy();
			_sample.put(_tempVar0, _tempVar1);
			cache_policyMap = _sample;
		}
		this.policyMap = (Map<Integer, AutoDownloadPolicy>) _is.read(cache_policyMap, 1, false);
		// Numeric reads pass the current value as the fallback. An absent tag therefore keeps 0 on
		// a fresh instance, and keeps the prior value when readFrom is called again on an existing
		// object.
		this.validDays = _is.read(validDays, 2, false);
		this.minSpaceCapacity = _is.read(minSpaceCapacity, 3, false);
		this.maxNewAppByDay = _is.read(maxNewAppByDay, 4, false);
		this.maxNewAppByWeek = _is.read(maxNewAppByWeek, 5, false);
		this.startTimeBase = _is.read(startTimeBase, 6, false);
		this.minBattery = _is.read(minBattery, 7, false);
		this.minChargingBattery = _is.read(minChargingBattery, 8, false);
		// screenStatusLimit is a byte, so it is read with the byte overload and holds values from
		// -128 to 127.
		this.screenStatusLimit = _is.read(screenStatusLimit, 9, false);
		if (cache_timePolicies == null)
		{
			// timePolicies gets its own template, built the same way, even though its type matches
			// policyMap's.
			HashMap<Integer, AutoDownloadPolicy> _sample = new HashMap<Integer, AutoDownloadPolicy>();
			Integer _tempVar2 = 0;
			AutoDownloadPolicy _tempVar3 = new AutoDownloadPolicy();
			_sample.put(_tempVar2, _tempVar3);
			cache_timePolicies = _sample;
		}
		this.timePolicies = (Map<Integer, AutoDownloadPolicy>) _is.read(cache_timePolicies, 10, false);
		this.maxDownloadAppByDay = _is.read(maxDownloadAppByDay, 11, false);
		this.maxDownloadAppByWeek = _is.read(maxDownloadAppByWeek, 12, false);
	}

	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(downloadUrl, "downloadUrl");
		_ds.display(policyMap, "policyMap");
		_ds.display(validDays, "validDays");
		_ds.display(minSpaceCapacity, "minSpaceCapacity");
		_ds.display(maxNewAppByDay, "maxNewAppByDay");
		_ds.display(maxNewAppByWeek, "maxNewAppByWeek");
		_ds.display(startTimeBase, "startTimeBase");
		_ds.display(minBattery, "minBattery");
		_ds.display(minChargingBattery, "minChargingBattery");
		_ds.display(screenStatusLimit, "screenStatusLimit");
		_ds.display(timePolicies, "timePolicies");
		_ds.display(maxDownloadAppByDay, "maxDownloadAppByDay");
		_ds.display(maxDownloadAppByWeek, "maxDownloadAppByWeek");
	}

	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(downloadUrl, true);
		_ds.displaySimple(policyMap, true);
		_ds.displaySimple(validDays, true);
		_ds.displaySimple(minSpaceCapacity, true);
		_ds.displaySimple(maxNewAppByDay, true);
		_ds.displaySimple(maxNewAppByWeek, true);
		_ds.displaySimple(startTimeBase, true);
		_ds.displaySimple(minBattery, true);
		_ds.displaySimple(minChargingBattery, true);
		_ds.displaySimple(screenStatusLimit, true);
		_ds.displaySimple(timePolicies, true);
		_ds.displaySimple(maxDownloadAppByDay, true);
		// maxDownloadAppByWeek, the last field, is the only one that passes false.
		_ds.displaySimple(maxDownloadAppByWeek, false);
	}

}
