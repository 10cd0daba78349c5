/*
 * Parses a versioned list of push messages from JSON, building one PushInfo per element of the
 * data array.
 */
package com.tencent.qqappmarket.hd.data;

import android.util.Log;

import com.tencent.assistant.Global;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class PushList {
	public int version = 0;
	public long updateTime = 0;
	public ArrayList pushes = new ArrayList();
	
	/**
	 * Invalid PushInfo entries still count toward the size check here.
	 */
	public boolean isValid() {
		return (version > 0 && pushes.size() > 0);
	}
	
	public void fromJson(JSONObject jsonObj) {
		try {
			version = jsonObj.getInt("version");
			updateTime = jsonObj.getLong("updateTime");
			JSONArray jsonArray = jsonObj.getJSONArray("data");
			if (jsonArray != null) {
				int count = jsonArray.length();
				PushInfo pushInfo = null;
				// A non-object element makes the cast throw, which ends the loop; entries added
				// before it stay in the list.
				for (int i=0; i<count; i++) {
					pushInfo = new PushInfo();
					pushInfo.fromJson((JSONObject)jsonArray.get(i));
					pushes.add(pushInfo);
				}
			}
		} catch (Throwable e) {
			if (Global.isDevStatus())
				Log.w("hd.dev", "??selfUpdate illegal json!");
		}		
	}
}
