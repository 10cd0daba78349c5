/*
 * Handles the exit button of a dialog. It closes the dialog, then either finishes only the given
 * activity or exits the whole app, depending on a stored setting.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.qq.AppService.AstApp;
import com.tencent.assistant.Settings;
import com.tencent.assistant.utils.FunctionUtils;

public final class ActivityExitClickListener implements View.OnClickListener
{
	final Dialog dialog;
	final Activity activity;

	public ActivityExitClickListener(Dialog dialog, Activity activity)
	{
		this.dialog = dialog;
		this.activity = activity;
	}

	@Override
	public void onClick(View view)
	{
		dialog.dismiss();
		// SettingsSwitchListener writes this flag. When it is set, FunctionUtils handles the exit
		// and only this activity finishes.
		if (Settings.getInstance().isKeyExistContinueDownload())
		{
			FunctionUtils.handleActivityExit(activity);
			activity.finish();
		} else
		{
			AstApp.getInstanceBlocking().exitApp();
		}
	}
}
