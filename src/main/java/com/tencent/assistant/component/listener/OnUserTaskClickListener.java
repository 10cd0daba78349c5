/*
 * Click listener for a user-task prompt, where the clicked view's id selects a side effect before
 * the subclass callback runs. The signup button reports the click through BusinessSTManager. The
 * ignore button marks the cached task config as ignored. Any other id goes straight to
 * OnUserTaskClick.
 */
package com.tencent.assistant.component.listener;

import android.content.Context;
import android.view.View;

import com.tencent.assistant.R;
import com.tencent.assistant.activity.BaseActivity;
import com.tencent.assistant.manager.JceCacheManager;
import com.tencent.assistant.protocol.jce.UserTaskCfg;
import com.tencent.assistant.st.BusinessSTManager;

public abstract class OnUserTaskClickListener implements View.OnClickListener
{
	protected int clickViewId = 0;
	
	public void onClick(View view)
	{
		doClick(view);
	}
	
	public void doClick(View view)
	{
		this.clickViewId = view.getId();
		switch (clickViewId)
		{
			case R.id.btn_signup:
				reportClick(view);
				break;
			case R.id.btn_ignore:
				updateUserTaskCfg();
				break;
		}
		// Runs for every click, after the id-specific step, so the subclass sees the already saved
		// or reported state.
		OnUserTaskClick(view);
	}
	
	/**
	 * 点击时进行后续操作的回调
	 * @param v
	 */
	public abstract void OnUserTaskClick(View v);
	
	protected void updateUserTaskCfg()
	{
		// Assumes the cache returns a config object; the changed config is written back through
		// saveOldUserTaskCfg.
		UserTaskCfg taskCfg = JceCacheManager.getInstance().getOldUserTaskCfg();
		taskCfg.taskState = 0;
		taskCfg.ignoreFlag = 1;
		JceCacheManager.getInstance().saveOldUserTaskCfg(taskCfg);
	}
	
	protected void reportClick(View view)
	{
		Context context = view.getContext();
		if (context instanceof BaseActivity)
		{
			BaseActivity baseActivity = (BaseActivity) context;
			int source = baseActivity.getDefaultTagId();
	        int sourcePrePage = baseActivity.getPreActivityTag();
	        String slotId = "";
			// The slot id stays empty unless the view's click_slot_tag holds a String.
			if (view.getTag(R.id.click_slot_tag) instanceof String)
			{
				slotId = (String) view.getTag(R.id.click_slot_tag);
			}
			BusinessSTManager.getInstance().reportAction(source, sourcePrePage, slotId, 200, (byte) 0, null);
		}
	}
}
