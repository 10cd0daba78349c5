/*
 * Applies the privacy-protection display setting from a loaded list of switches. The result is
 * logged first. Nothing is changed on a non-zero error code or a null list. Otherwise the first
 * switch of type 4 sets the privacy flag in Settings.
 */
package unnamed;

import com.tencent.assistant.Settings;
import com.tencent.assistant.activity.PopMainFrameworkActivity;
import com.tencent.assistant.utils.XLog;
import com.tencent.qqappmarket.hd.callback.PrivacyCheckDataCallback;
import com.tencent.qqappmarket.hd.jce.Switch;

import java.util.Iterator;
import java.util.List;

public class PopMainFrameworkPrivacyCallback implements PrivacyCheckDataCallback {

	final PopMainFrameworkActivity activity;
	
	public PopMainFrameworkPrivacyCallback(PopMainFrameworkActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPrivacyCheckDataLoaded(int seqId, int errCode,
			List voiceSwitchList, int type) {
		XLog.debug(
				PopMainFrameworkActivity.getLogTag(), 
				"erroeCode = " + errCode + " type = " + type + " seq = " + seqId);
		
		// An empty list passes this check but holds no type-4 switch, so the setting keeps its
		// earlier value.
		if (errCode != 0 || voiceSwitchList == null) return;
		
		Iterator iterator = voiceSwitchList.iterator();
		while (iterator.hasNext()) {
			Switch s = (Switch) iterator.next();
			
			// 隐私权
			if (s.type == 4) {
				// The loop breaks here, so only the first type-4 switch counts and later
				// duplicates are ignored.
				Settings.getInstance().setPrivacyProtectShow(s.status);
				break;
			}
		}
	}
}
