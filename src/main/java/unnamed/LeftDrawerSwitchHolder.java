/*
 * Plain holder for one left drawer switch row: its title view and SwitchButton, plus the adapter
 * passed at construction.
 */
package unnamed;

import android.widget.TextView;

import com.tencent.assistant.activity.fragment.adapter.LeftDrawerListViewAdapter;
import com.tencent.assistant.component.SwitchButton;

public class LeftDrawerSwitchHolder {
	public LeftDrawerSwitchHolder(LeftDrawerListViewAdapter drawerAdapter) {
		adapter = drawerAdapter;
	}

	final LeftDrawerListViewAdapter adapter;
	public TextView titleView;

	public SwitchButton switchButton;

}
