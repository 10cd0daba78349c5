/*
 * Runs the MgrConfigBase dimension pass and then overrides three paddings. Left padding becomes 0,
 * and top and bottom padding come from resources; the bottom one is shared with AppMgrConfig and
 * AppUpdateGroupConfig.
 */
package com.tencent.assistant.ScreenAdapters;

import android.content.Context;
import android.content.res.Resources;
import com.tencent.qqappmarket.hd.R;

public class AppUpdateConfig extends MgrConfigBase {
	
	public AppUpdateConfig(int viewType, Context context) {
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
    		
    	    // The zeroing comes after the null checks, so with no Context the base value of
    	    // paddingLeft is kept.
    	    paddingLeft = 0;
    		paddingBottom = res.getDimension(R.dimen.app_update_group_config_padding_bottom);
    		paddingTop = res.getDimension(R.dimen.app_update_config_padding_top);
		}
}
