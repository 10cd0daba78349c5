/*
 * Switch click listener for settings rows. Depending on the switch id, it posts the new value to
 * the adapter, for some ids also updates another engine, and then reports a statistics pair made
 * of a key and 1 or 0.
 */
package unnamed;

import android.view.View;

import com.qq.st.StatisticManager;
import com.tencent.assistant.AppConst;
import com.tencent.assistant.activity.fragment.adapter.SetAdapter;
import com.tencent.assistant.component.TwoStateComponent;
import com.tencent.assistant.module.SetUserProfileEngine;

public class SetSwitchClickListener implements TwoStateComponent.onSwitchButtonClickListener {

	final SetAdapter adapter;
	final int switchId;

	public SetSwitchClickListener(SetAdapter settingAdapter, int i) {
		adapter = settingAdapter;
		switchId = i;
	}

	@Override
	public void onSwitchButtonClick(View view, boolean checked) {
		boolean shouldReport;
		// Every id above 200 reports, including 205 and any id without a case; these leave
		// reportKey at its initial value.
		if(switchId > 200)
			shouldReport = true;
		else
			shouldReport = false;
		String reportKey = "";
		switch (switchId) {
			default:
				break;

			case 201:
				reportKey = String.valueOf(1);
				SetAdapter.postSwitchUpdate(adapter, 201, checked);
				break;

			case 202:
				reportKey = String.valueOf(2);
				SetAdapter.postSwitchUpdate(adapter, 202, checked);
				break;

			case 203:
				reportKey = String.valueOf(6);
				SetAdapter.postSwitchUpdate(adapter, 203, checked);
				SetUserProfileEngine.getInstance().updateSwitchAsync(checked,
						AppConst.WISE_DOWNLOAD_SWITCH_TYPE.UPDATE);
				break;

			case 204:
				reportKey = String.valueOf(3);
				// The root switch is not posted; the adapter handles it directly and the list is
				// redrawn.
				SetAdapter.onRootSwitchChanged(adapter, checked);
				adapter.notifyDataSetChanged();
				break;

			case 205:
				SetAdapter.postSwitchUpdate(adapter, 205, checked);
				break;

			case 206:
				reportKey = String.valueOf(4);
				SetAdapter.postSwitchUpdate(adapter, 206, checked);
				break;

			case 207:
				reportKey = String.valueOf(5);
				SetAdapter.postSwitchUpdate(adapter, 207, checked);
				break;

			case 208:
				reportKey = String.valueOf(7);
				SetAdapter.postSwitchUpdate(adapter, 208, checked);
				SetAdapter.getPrivacyEngine(adapter).updateSwitchStatus(checked);
				break;
		}
		if (shouldReport) {
			// The value is "1" when checked and "0" when not. For example, turning switch 206 off
			// reports ("4", "0").
			StatisticManager.reportPair(reportKey,
					String.valueOf(((byte) ((!checked) ? 0 : 1))));
		}
	}
}
