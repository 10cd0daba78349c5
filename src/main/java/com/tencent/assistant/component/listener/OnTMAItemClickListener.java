/*
 * Item-click listener that runs the subclass handler first, then stores the clicked position and
 * reports the click through BusinessSTManager.
 */
package com.tencent.assistant.component.listener;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.tencent.assistant.activity.BaseActivity;
import com.tencent.assistant.st.BusinessSTManager;

public abstract class OnTMAItemClickListener implements
		AdapterView.OnItemClickListener {
	
	private int position = 0;

	@Override
	public void onItemClick(AdapterView parent, View view, int position,
			long id) {

		// Runs before position is updated, so getPosition inside onTMAItemClick still returns the
		// previous click's position, or 0 on the first click.
		onTMAItemClick(parent, view, position, id);
		
		this.position = position;
		reportItemClick(view);
	}
	
	public abstract void onTMAItemClick(AdapterView parent, View view, int position,
			long id);
	
	protected void reportItemClick(View view)
	{
		Context context = view.getContext();
		// Reporting happens only when the view's context is a BaseActivity; otherwise nothing is
		// sent.
		if (context instanceof BaseActivity)
		{
			BaseActivity baseActivity = (BaseActivity) context;
			int source = baseActivity.getDefaultTagId();
	        int sourcePrePage = baseActivity.getPreActivityTag();
	        
	        String slotId = getSTSlotId();
			// The subclass slot id wins. The view's click_slot_tag is used only when getSTSlotId
			// returns null or empty, and only if that tag holds a String.
			if (TextUtils.isEmpty(slotId))
			{
				if (view.getTag(com.tencent.assistant.R.id.click_slot_tag) instanceof String)
				{
					slotId = (String) view.getTag(com.tencent.assistant.R.id.click_slot_tag);
				}
			}
			BusinessSTManager.getInstance().reportAction(source, sourcePrePage, slotId, 200, (byte) 0, null);
		}
	}
	
	public int getPosition()
	{
		return position;
	}
	
	public String getSTSlotId()
    {
    	return "";
    }
}
