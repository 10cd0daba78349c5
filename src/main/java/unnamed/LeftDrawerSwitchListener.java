/*
 * Switch click listener bound to one switch id; it forwards that id and the new state to the
 * adapter's postSwitchChange.
 */
package unnamed;

import android.view.View;

import com.tencent.assistant.activity.fragment.adapter.LeftDrawerListViewAdapter;
import com.tencent.assistant.component.TwoStateComponent;

public class LeftDrawerSwitchListener implements TwoStateComponent.onSwitchButtonClickListener {
	public LeftDrawerSwitchListener(LeftDrawerListViewAdapter drawerAdapter, int i) {
		adapter = drawerAdapter;
		switchId = i;
	}

	final LeftDrawerListViewAdapter adapter;
	final int switchId;

	@Override
	public void onSwitchButtonClick(View view, boolean flag) {
		// Only ids 201 to 205 are forwarded, each with its own id. Clicks on a listener built with
		// any other id are ignored.
		switch (switchId) {
		case 201:
			LeftDrawerListViewAdapter.postSwitchChange(adapter, 201, flag);
			break;
		case 202:
			LeftDrawerListViewAdapter.postSwitchChange(adapter, 202, flag);
			break;
		case 203:
			LeftDrawerListViewAdapter.postSwitchChange(adapter, 203, flag);
			break;
		case 204:
			LeftDrawerListViewAdapter.postSwitchChange(adapter, 204, flag);
			break;
		case 205:
			LeftDrawerListViewAdapter.postSwitchChange(adapter, 205, flag);
			break;
		default:
			break;
		}
	}
}
