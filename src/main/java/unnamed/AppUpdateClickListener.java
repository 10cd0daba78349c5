/*
 * On click, clears the update view's expanded flag and expands the adapter's third group if an
 * adapter exists. It then refreshes the app list so the new state is shown.
 */
package unnamed;

import android.view.View;

import com.tencent.assistant.appmgrlocal.AppUpdateListNewAdapter;
import com.tencent.assistant.component.AppUpdateView;

public class AppUpdateClickListener implements View.OnClickListener
{

	AppUpdateView updateView;

	public AppUpdateClickListener(AppUpdateView appUpdateView)
	{
		this.updateView = appUpdateView;
	}

	@Override
	public void onClick(View v)
	{
		AppUpdateView.setExpandedFlag(updateView, false);

		if (updateView.adapter != null)
			( (AppUpdateListNewAdapter) updateView.adapter ).expandThirdGroup();
		AppUpdateView.refreshAppList(updateView);
	}

}
