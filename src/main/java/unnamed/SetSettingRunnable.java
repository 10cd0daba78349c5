/*
 * Runnable that stores one boolean in Settings by switch id, for ids 201 to 208. Ids 201 to 205
 * use the same setters as LeftDrawerSwitchRunnable, and ids 206 to 208 set recommend push, phone
 * manager push and privacy protect display.
 */
package unnamed;

import com.qq.AppService.AstApp;
import com.tencent.assistant.AppConst;
import com.tencent.assistant.Settings;
import com.tencent.assistant.activity.fragment.adapter.SetAdapter;

public class SetSettingRunnable implements Runnable {
	public SetSettingRunnable(SetAdapter settingAdapter, int i, boolean flag) {
		adapter = settingAdapter;
		switchId = i;
		value = flag;
	}

	final SetAdapter adapter;
	final int switchId;
	final boolean value;

	@Override
	public void run() {
		switch (switchId) {
		case 201:
			Settings.getInstance().setSoftwareUpdatePrompt(value);
			break;
		case 202:
			Settings.getInstance().setRequestAutoDelPackage(value);
			break;
		case 203:
			Settings.getInstance().setWiseShowSwitch(
					AppConst.WISE_DOWNLOAD_SWITCH_TYPE.UPDATE, value);
			// Only id 203 also sends empty message 1116 through the app's event dispatcher, after
			// the setting is saved.
			AstApp.getInstanceBlocking().getEventDispatcher()
					.sendEmptyMessage(1116);
			break;
		case 204:
			Settings.getInstance().setRequestRootPermission(value);
			break;
		case 205:
			Settings.getInstance().setShowThumbnail(value);
			break;
		case 206:
			Settings.getInstance().setRecommendMessagePushPrompt(value);
			break;
		case 207:
			Settings.getInstance().setPhoneManagerPushPrompt(value);
			break;
		case 208:
			Settings.getInstance().setPrivacyProtectShow(value);
			break;
		default:
			break;
		}
	}
}
