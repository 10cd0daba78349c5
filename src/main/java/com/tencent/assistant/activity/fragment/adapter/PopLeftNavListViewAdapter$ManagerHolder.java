package com.tencent.assistant.activity.fragment.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.assistant.component.PopLefItemLayout;

public  class PopLeftNavListViewAdapter$ManagerHolder{
	final PopLeftNavListViewAdapter adapter;
	PopLefItemLayout itemLayout;
	View dividerTop;
	View dividerMiddle;
	View dividerBottom;
	
    TextView titleView;
    ImageView iconView;
    View background;
    View spacer;
    /**
     * Rewritten on every bind, so refreshSelection can match visible rows to the selected action
     * code.
     */
    int actionCode;
    
    TextView smallBadge;
    TextView largeBadge;

	public PopLeftNavListViewAdapter$ManagerHolder(PopLeftNavListViewAdapter adapter)
	{
    	this.adapter=adapter;
    }
    
    
}
