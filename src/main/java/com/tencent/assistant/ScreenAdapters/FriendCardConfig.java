/*
 * Same sizes as HDCardConfig; passes Context and skType through unchanged.
 */
package com.tencent.assistant.ScreenAdapters;

import android.content.Context;

public class FriendCardConfig extends HDCardConfig {
	
	public FriendCardConfig(Context context,int skType) {
		super(context,skType);
	}

}
