/*
 * Turns a web bridge URI into a reportDetailed call: nine query parameters are read, the four
 * level values fall back to the JsBridge's STItem when empty, and the four path values come from
 * that STItem.
 */
package com.qq.st;

import android.net.Uri;
import android.text.TextUtils;

import com.tencent.assistant.js.JsBridge;

public class WebSTReport {
	
	public static void reportFromWebBridge(Uri uri, int type, String webCurPath, 
			String webFromPath, JsBridge jsBridge) {

		String first_lev = null, sec_lev = null, thr_lev = null, for_lev = null,
				packageName = null, postion = null, operate_type = null, curPath = null, 
				rectClick = null;
		// Each read has its own try, so a failing parameter leaves only that value null while the
		// rest are still read.
		try {
			first_lev = uri.getQueryParameter("first_lev");
		} catch (Exception e) {
		}
		try {
			sec_lev = uri.getQueryParameter("sec_lev");
		} catch (Exception e) {
		}
		try {
			thr_lev = uri.getQueryParameter("thr_lev");
		} catch (Exception e) {
		}
		try {
			for_lev = uri.getQueryParameter("for_lev");
		} catch (Exception e) {
		}
		
		try {
			packageName = uri.getQueryParameter("packageName");
		} catch (Exception e) {
		}
		try {
			postion = uri.getQueryParameter("postion");
		} catch (Exception e) {
		}
		try {
			operate_type = uri.getQueryParameter("operate_type");
		} catch (Exception e) {
		}
		try {
			curPath = uri.getQueryParameter("curPath");
		} catch (Exception e) {
		}

		try {
			rectClick = uri.getQueryParameter("rectClick");
		} catch (Exception e) {
		}
		 
		// Nothing is reported when jsBridge or its STItem is null, even if the URI carries every
		// parameter.
		if (jsBridge != null) {
			JsBridge.STItem sti = jsBridge.getSTItem();
			if (sti != null) {
				if (TextUtils.isEmpty(first_lev))
					first_lev = sti.firstLevel;
				if (TextUtils.isEmpty(sec_lev))
					sec_lev = sti.secondLevel;
				if (TextUtils.isEmpty(thr_lev))
					thr_lev = sti.thirdLevel;
				if (TextUtils.isEmpty(for_lev))
					for_lev = sti.fourthLevel;

				// Values land by position: thr_lev as localIp, for_lev as remoteIp, packageName as
				// loginType, postion as scene, operate_type as status, path1 to path4 as
				// sourceSceneSlotId and ext1 to ext3, curPath as ext4 and rectClick as imei.
				StatisticManager.reportDetailed(first_lev, sec_lev,
						thr_lev, for_lev,
						packageName, postion,
						operate_type, sti.path1, sti.path2, sti.path3, sti.path4, curPath, rectClick);
			}
		}
	}
}
