/*
 * After MgrConfigBase applies its dimensions, this clears both side paddings and reads bottom
 * padding from the resource shared with AppMgrConfig and AppUpdateConfig. A null Context or
 * Resources leaves the base values untouched.
 */
package com.tencent.assistant.ScreenAdapters;

import android.content.Context;
import android.content.res.Resources;
import com.tencent.qqappmarket.hd.R;

public class AppUpdateGroupConfig extends MgrConfigBase {
	
	
	
	public AppUpdateGroupConfig(int viewType, Context context) {
		super(viewType, context);
	}

	@Override
	protected void applyDimensions(Context context){
        super.applyDimensions(context);
		if( context == null )
			return;
		
		Resources res = context.getResources();
		if( res == null )
			return;
		
	    	paddingLeft = 0;
		paddingRight = 0;
		paddingBottom = res.getDimension(R.dimen.app_update_group_config_padding_bottom);
	}

	
}
