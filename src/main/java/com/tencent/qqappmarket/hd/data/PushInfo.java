/*
 * Holds one push message and fills it from a JSON object; isValid then decides whether the message
 * may be shown.
 */
package com.tencent.qqappmarket.hd.data;

import android.util.Log;

import com.tencent.assistant.Global;

import org.json.JSONObject;

public class PushInfo {
	public long pushId = 0;
	public long pushTime = 0;
	public int pushType = 0; // 1: notification with custom icon
	public String actionUrl = null;
	public int priority = 0;
	public String title = null;
	public String content = null;
	public String ticket = null;
	public String iconUrl = null;
	
	/**
	 * iconUrl and priority are not checked, so a message without an icon still passes.
	 */
	public boolean isValid() {
		return (pushId > 0 && actionUrl != null && title != null && content != null && ticket != null);
	}
	
	public void fromJson(JSONObject jsonObj) {
		if (jsonObj == null)
			return;
		// Each getter throws on a missing key, so fields read before it keep their new values and
		// later ones stay at defaults; a missing iconUrl, read last, leaves all other fields set.
		try {
			pushId = jsonObj.getLong("pushID");
			pushTime = jsonObj.getLong("pushTime");
			pushType = jsonObj.getInt("pushType");
			actionUrl = jsonObj.getString("actionUrl");
			priority = jsonObj.getInt("priority");
			title = jsonObj.getString("title");
			content = jsonObj.getString("content");
			ticket = jsonObj.getString("ticket");
			iconUrl = jsonObj.getString("iconUrl");
		} catch (Throwable e) {
			if (Global.isDevStatus())
				Log.w("hd.dev", "??PushInfo illegal json!");
		}		
	}
}
