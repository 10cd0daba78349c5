/*
 * Turns virus-scan DataEntity records from the service into items with public fields. It also
 * filters a result list down to entries whose virusType is 3 or above. ScanListener builds one
 * item per progress event and calls filterVirusScans on the finished list.
 */
package com.tencent.qqappmarket.hd.tmslite;

import com.tencent.tmsecurelite.commom.DataEntity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * 病毒扫描描述
 */
public class PhoneSecurScan implements Cloneable {
	
	public int scanType = 0;  // 扫描类型
	
	public String appName = null;       // 有毒应用的名字
	public String packageName = null;   // 有毒应用的包名
	public String appPath = null;       // 有毒的包的路径
	public String virusDescribe = null; // 描述有毒的信息 (Virus Describe)
	public String virusLabel = null;    // 病毒标签
	public String virusName = null;     // 病毒名
	
	public int virusAdvise = 0;
	public int virusType = 0; //0.正常安全, 1.小危, 2.较低危, 3.危险，4.致命
	public int virusId = 0;
	
	/**
	 * 病毒描述
	 * @param type 扫描类型
	 */
	public PhoneSecurScan(int type, DataEntity phoneSecurScan) {
		// scanType is stored even when the entity is null, in which case every other field keeps
		// its default.
		this.scanType = type;
		
		if(phoneSecurScan != null) {	
			// Each key is read in its own try block. A missing or mistyped key leaves only that
			// field at null or 0, while the other keys still load.
			try {
				this.packageName = phoneSecurScan.getString("PackageName");
			} catch (JSONException e) { e.printStackTrace(); }
			
			try {
				this.appName = phoneSecurScan.getString("AppName");
			} catch (JSONException e) { e.printStackTrace(); }
			
			try {
				this.virusType = phoneSecurScan.getInt("VirusType");
			} catch (JSONException e) { e.printStackTrace(); }
			
			try {
				this.appPath = phoneSecurScan.getString("AppPath");
			} catch (JSONException e) { e.printStackTrace(); }
			
			try {
				this.virusDescribe = phoneSecurScan.getString("VirusDescribe");
			} catch (JSONException e) { e.printStackTrace(); }
			
			try {
				this.virusLabel = phoneSecurScan.getString("VirusLabel");
			} catch (JSONException e) { e.printStackTrace(); }
			
			try {
				this.virusName = phoneSecurScan.getString("VirusName");
			} catch (JSONException e) { e.printStackTrace(); }
			
			try {
				this.virusAdvise = phoneSecurScan.getInt("VirusAdvise");
			} catch (JSONException e) { e.printStackTrace(); }
			
			try {
				this.virusId = phoneSecurScan.getInt("VirusId");
			} catch (JSONException e) { e.printStackTrace(); }
		}
	}
	
	/**
	 * 只保留 virusType >= 3 的扫描结果
	 */
	public static ArrayList filterVirusScans(List virusScans) {
		// Null input gives null output, which DataHolder.setScanResults treats as an empty list.
		if(virusScans == null) {
			return null;
		}
		
		ArrayList results = new ArrayList();
		
		final int total = virusScans.size();
		for(int i = 0; i < total; i++) {
			// Every non-null element must be a DataEntity; any other type throws
			// ClassCastException out of this method.
			final DataEntity entity = (DataEntity) virusScans.get(i);
			if(entity != null) {
				// Filtered items always get scanType 0, whatever scan produced them.
				PhoneSecurScan mScan = new PhoneSecurScan(0, entity);
				// For example, virusType 2 is dropped while 3 and 4 are kept; a record with no
				// VirusType reads as 0 and is dropped.
				if(mScan.virusType >= 3){
					results.add(mScan);
				}
			}
		}
		
		return results;
	}
	
        protected Object clone() throws CloneNotSupportedException{
            return super.clone();
        }
}
