package com.tencent.assistant.ScreenAdapters;

import android.content.Context;
import android.content.res.Resources;

public class AppMgrConfig extends MgrConfigBase {

	public AppMgrConfig(int viewType, Context context) {
		super(viewType,context);
	}

	@Override
	protected void applyDimensions(Context context) {
		// The base values are applied first, so the two assignments below override them.
		super.applyDimensions(context);
		if(context == null)
				return;
	
		Resources res = context.getResources();
		// With null Resources, the base values stay in place.
		if(res == null)
			return;
		
		paddingLeft = res.getDimension(2131296708);
		paddingBottom = res.getDimension(2131296709);
	}

}
