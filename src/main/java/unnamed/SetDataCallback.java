/*
 * Privacy check callback for the settings adapter. When j is 0 it writes a debug log showing k as
 * type and i as seq; otherwise it does nothing, and it never reads the list.
 */
package unnamed;

import com.tencent.assistant.activity.fragment.adapter.SetAdapter;
import com.tencent.assistant.utils.XLog;
import com.tencent.qqappmarket.hd.callback.PrivacyCheckDataCallback;

import java.util.List;

public class SetDataCallback implements PrivacyCheckDataCallback {

	final SetAdapter adapter;

	public SetDataCallback(SetAdapter settingAdapter) {
		adapter = settingAdapter;
	}

	@Override
	public void onPrivacyCheckDataLoaded(int i, int j, List list, int k) {
		if (j == 0) {
			XLog.debug("SetAdapter", "type = " + k + " seq = " + i);
		}
	}
}
