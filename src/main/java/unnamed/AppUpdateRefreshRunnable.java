/*
 * Wraps a refresh of the update view's app list in a Runnable so it can be posted to run later.
 */
package unnamed;

import com.tencent.assistant.component.AppUpdateView;

public class AppUpdateRefreshRunnable implements Runnable
{

	AppUpdateView updateView;

	public AppUpdateRefreshRunnable(AppUpdateView appUpdateView)
	{
		this.updateView = appUpdateView;
	}

	@Override
	public void run()
	{
		AppUpdateView.refreshAppList(updateView);
	}

}
