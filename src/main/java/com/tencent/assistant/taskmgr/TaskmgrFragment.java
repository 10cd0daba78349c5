/*
 * Shows the task manager screen as one TaskmgrView, inflated on the first onCreateView call and
 * cached in a field, so later calls return the same view instance.
 */
package com.tencent.assistant.taskmgr;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.assistant.activity.fragment.base.TXBaseFragment;
import com.tencent.assistant.component.TaskmgrView;
import com.tencent.qqappmarket.hd.R;

public class TaskmgrFragment extends TXBaseFragment {

	private TaskmgrView taskmgrView = null;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		
		// Returning the cached view keeps the list state when the fragment's view is rebuilt.
		if(taskmgrView != null){
			return taskmgrView;
		}
		
		// A null inflater falls back to the base class view and leaves the cache empty.
		if(inflater == null)
			return super.onCreateView(inflater, container, savedInstanceState);
		
		taskmgrView = (TaskmgrView) inflater.inflate(R.layout.taskmgr_view,null);
		
		return taskmgrView;
	}
	
	@Override
	public void onResume() {
		super.onResume();
	}
	
}
