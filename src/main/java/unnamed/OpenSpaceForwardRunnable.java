/*
 * Opens PopMainFrameworkActivity from the current activity, choosing the "action" extra from the
 * forward page it was built with. Without a current activity, nothing starts.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.qq.AppService.AstApp;
import com.tencent.assistant.activity.PopMainFrameworkActivity;
import com.tencent.assistant.utils.FunctionUtils.InstallSpaceNotEnoughForwardPage;

public final class OpenSpaceForwardRunnable implements Runnable
{
	final InstallSpaceNotEnoughForwardPage page;

	public OpenSpaceForwardRunnable(InstallSpaceNotEnoughForwardPage page)
	{
		this.page = page;
	}

	@Override
	public void run()
	{
		Context context = AstApp.getCurrentActivity();
		if (context != null)
		{
			// action 4 opens the space clear manager, 3 the other forward page
			int clickId = page == InstallSpaceNotEnoughForwardPage.SPACE_CLEAR_MANAGER
					? 4 : 3;
			// A null page compares unequal to SPACE_CLEAR_MANAGER, so it yields action 3 like any
			// other page.
			Intent intent = new Intent();
			intent.setClass(AstApp.getCurrentActivity(), PopMainFrameworkActivity.class);
			intent.putExtra("action", clickId);
			context.startActivity(intent);
		}
	}
}
