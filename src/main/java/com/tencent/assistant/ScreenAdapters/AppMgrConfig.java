/*
 * Lets MgrConfigBase apply its dimensions first and then replaces left and bottom padding. The
 * bottom padding comes from the resource that AppUpdateConfig and AppUpdateGroupConfig also use.
 */
package com.tencent.assistant.ScreenAdapters;

import android.content.Context;
import android.content.res.Resources;
import com.tencent.qqappmarket.hd.R;

public class AppMgrConfig extends MgrConfigBase {

	public AppMgrConfig(int viewType, Context context) {
		super(viewType,context);
	}

	@Override
	protected void applyDimensions(Context context) {
		// The base pass runs first, so the two values set below win over anything it set for the
		// same fields.
		super.applyDimensions(context);
		if(context == null)
				return;
	
		Resources res = context.getResources();
		if(res == null)
			return;
		
		paddingLeft = res.getDimension(R.dimen.app_mgr_config_padding_left);
		paddingBottom = res.getDimension(R.dimen.app_update_group_config_padding_bottom);
	}

}
