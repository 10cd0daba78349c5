/*
 * Runnable that writes one boolean into the shared Settings instance and picks the setter by
 * switch id: 201 update prompt, 202 auto-delete package, 203 the UPDATE wise-download switch, 204
 * root permission request, 205 thumbnails.
 */
package unnamed;

import com.tencent.assistant.AppConst;
import com.tencent.assistant.Settings;
import com.tencent.assistant.activity.fragment.adapter.LeftDrawerListViewAdapter;

public class LeftDrawerSwitchRunnable implements Runnable {
	public LeftDrawerSwitchRunnable(LeftDrawerListViewAdapter drawerAdapter, int i, boolean flag) {
		adapter = drawerAdapter;
		switchId = i;
		value = flag;
	}

	final LeftDrawerListViewAdapter adapter;
	final int switchId;
	final boolean value;

	@Override
	public void run() {
		// Any other id makes run a no-op, so nothing is written.
		switch (switchId) {
		case 201:
			Settings.getInstance().setSoftwareUpdatePrompt(value);
			break;
		case 202:
			Settings.getInstance().setRequestAutoDelPackage(value);
			break;
		case 203:
			Settings.getInstance().setWiseShowSwitch(AppConst.WISE_DOWNLOAD_SWITCH_TYPE.UPDATE, value);
			break;
		case 204:
			Settings.getInstance().setRequestRootPermission(value);
			break;
		case 205:
			Settings.getInstance().setShowThumbnail(value);
			break;
		default:
			break;
		}
	}
}
