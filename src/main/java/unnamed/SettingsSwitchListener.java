/*
 * Stores the switch's checked state in the continue-download setting. ActivityExitClickListener
 * reads that setting to choose between finishing one activity and exiting the app.
 */
package unnamed;

import android.widget.CompoundButton;

import com.tencent.assistant.Settings;

public final class SettingsSwitchListener implements CompoundButton.OnCheckedChangeListener
{
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
	{
		if (isChecked)
		{
			Settings.getInstance().setKeyExistContinueDownload(true);
		} else
		{
			Settings.getInstance().setKeyExistContinueDownload(false);
		}
	}
}
