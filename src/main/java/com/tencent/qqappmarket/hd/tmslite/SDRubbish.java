package com.tencent.qqappmarket.hd.tmslite;

import android.text.TextUtils;

import com.tencent.assistant.localres.ApkResourceManager;
import com.tencent.tmsecurelite.commom.DataEntity;

import java.util.ArrayList;

import org.json.JSONArray;

/**
 * 垃圾扫描结果项
 */
public class SDRubbish {
	public int category = 0; // 垃圾类型	
	public boolean suggested = false; //是否建议清理
	public long size = 0; //垃圾大小
	public String appName = null; //污染者 应用名
	public String appPackage = null;  //污染者 应用包名
	public String description = null; //垃圾描述
	public ArrayList paths = new ArrayList(); //污染者路径
	public boolean isInstalled = false; //污染者应用是否已安装
	/**
	 * Shared by all instances: every constructor call adds its size, and DataHolder.reset() does
	 * not clear it.
	 */
	public static long totalSize = 0;
	
	public SDRubbish(int type, DataEntity entity) {
		// The first failing read ends parsing; later fields keep their defaults and paths holds
		// only the entries read so far.
		try {
			this.category = type;

			this.suggested = entity.getBoolean("rubbish.suggest");
			this.size = entity.getLong("rubbish.size");

			this.appName = entity.getString("app.name");
			this.appPackage = entity.getString("app.pkg");
			this.description = entity.getString("rubbish.desc");
			JSONArray paths = entity.getJSONArray("rubbish.path.array");
			final int total = paths.length();
			for(int i = 0; i < total; i++) {
				String path = (String)paths.get(i);
				this.paths.add(path);
			}
		} catch(Throwable e) { 
		}
		// Installed means the polluter's package is among the installed apps; an entry without a
		// package counts as not installed.
		this.isInstalled = !TextUtils.isEmpty(this.appPackage)
				&& ApkResourceManager.getInstance().getApkInfoByPackage(this.appPackage) != null;
		// Runs even after a failed parse and adds whatever size was read, or 0 if none was.
		totalSize += this.size;
	}
}
